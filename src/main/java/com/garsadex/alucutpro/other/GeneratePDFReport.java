/*
 * Builds an A4 PDF cutting report for one framework with iText and writes it under the external
 * storage root. createPDF stores the context and framework id in static fields, attaches a footer
 * page event, builds fonts from a bundled TrueType file, and then writes metadata, a title block,
 * a framework table (name, code, photo, dimensions) and a materials table. The static helpers
 * fetch their rows through DAOs using that static context and id, refilling shared static lists,
 * so they depend on createPDF having set them. Concurrent reports would share this state.
 * Dimensions come from DimensionCalculateAdapter's static list, not from a DAO.
 */
package com.garsadex.alucutpro.other;

import android.content.Context;
import android.os.Environment;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.adapter.DimensionCalculateAdapter;
import com.garsadex.alucutpro.db.ExtrusionSettingDAO;
import com.garsadex.alucutpro.db.FrameworkDAO;
import com.garsadex.alucutpro.db.PhotoSettingDAO;
import com.garsadex.alucutpro.db.SheetSettingDAO;
import com.garsadex.alucutpro.to.Dimension;
import com.garsadex.alucutpro.to.ExtrusionSetting;
import com.garsadex.alucutpro.to.Framework;
import com.garsadex.alucutpro.to.PhotoSetting;
import com.garsadex.alucutpro.to.SheetSetting;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GeneratePDFReport {

    private static String FONT = "assets/fonts/BrowalliaNew.ttf";
    private static BaseFont bf;
    /**
     * The fonts stay null until createPDF builds them; the helpers and the footer event read them
     * from these static fields.
     */
    private static Font FONT_TITLE;
    private static Font FONT_SUBTITLE;
    private static Font FONT_BODY;
    private static Font FONT_TABLE_HEADER;
    private static Font FONT_HEADER_FOOTER;
    //PDFWriter
    private PdfWriter pdfWriter;
    // Paragraph
    private static Paragraph paragraph;
    private static Context mContext;
    /**
     * One folder below the external storage root; createPDF uses it both for the folder it creates
     * and for the file path.
     */
    private static String PATH_REPORT = "/FrameCuttingPro/";
    private static String mPath;
    private static int mId;

    /**
     * The lists are reused from one report to the next: each generate method clears and refills
     * its list, so rows do not pile up across calls.
     */
    private static ArrayList<Dimension> dimensionArrayListModel = new ArrayList<>();
    private static ArrayList<PhotoSetting> photoArrayListModel = new ArrayList<>();
    private static ArrayList<Framework> frameworkArrayListModel = new ArrayList<>();
    private static ArrayList<ExtrusionSetting> extrusionArrayListModel = new ArrayList<>();
    private static ArrayList<SheetSetting> sheetArrayListModel = new ArrayList<>();

    /**
     * Returns false if any step throws; a partly written file is then closed and removed.
     */
    public boolean createPDF(Context context, String reportName, int framework_Id) {
        // Stays true unless a step throws.
        boolean created = true;
        mContext = context;
        mId = framework_Id;
        try {
            File folder = new File(Environment.getExternalStorageDirectory()
                    + PATH_REPORT);
            if (!folder.exists()) {
                // If the folder cannot be made, the FileOutputStream below throws and the method
                // returns false.
                folder.mkdirs();
            }

            String manualPdfFile = mContext.getApplicationContext().getFileStreamPath(
                    reportName + ".pdf").getPath();
            mPath = Environment
                    .getExternalStorageDirectory().toString()
                    + PATH_REPORT
                    + reportName + ".pdf";
            File file = new File(mPath);

            Document document = new Document(PageSize.A4);

            // The writer ties the document to the file stream, and the page event is set before
            // document.open so the first page gets its footer too.
            pdfWriter = PdfWriter.getInstance(document,
                    new FileOutputStream(file));
            PageHeaderFooter event = new PageHeaderFooter();
            pdfWriter.setPageEvent(event);

            document.open();
            // Identity-H is iText's horizontal Unicode encoding, and true embeds the font, so any
            // glyph present in the font file can be written.
            bf = BaseFont.createFont(FONT, "Identity-H", true);
            FONT_TITLE = new Font(bf, 22.0f, Font.BOLD);
            FONT_SUBTITLE = new Font(bf, 18.0f, Font.BOLD);
            FONT_BODY = new Font(bf, 14.0f, Font.NORMAL);
            FONT_TABLE_HEADER = new Font(bf, 14.0f, Font.BOLD);
            FONT_HEADER_FOOTER = new Font(bf, 12.0f, Font.ITALIC);

            // This call order fixes the order in the PDF: title block, framework table, then
            // materials table.
            addMetaData(document);
            addTitlePage(document);
            addFrameworkContent(document);
            addContent(document);

            // Closing the document finishes the PDF and closes the file stream.
            document.close();
        } catch (Exception e) {
            e.printStackTrace();
            created = false;
            // Cleanup runs only when a writer exists: its output stream is closed directly and the
            // partial file at mPath is deleted.
            if (pdfWriter != null) {
                try {
                    pdfWriter.getOs().close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
                new File(mPath).delete();
            }
        }
        return created;
    }

    private static void addMetaData(Document document) {
        document.addTitle("Cutting Report");
        document.addSubject("none");
        document.addKeywords("Java, PDF, iText");
        document.addAuthor("Example Works");
        document.addCreator("Jordan Sample");
    }

    /**
     * Stacks three centred lines (app title, report title, creation date) and one blank line into
     * a single paragraph added to the document.
     */
    private static void addTitlePage(Document document)
            throws DocumentException {
        paragraph = new Paragraph();

        Paragraph childParagraph = new Paragraph("Frame Cutting Pro Application",
                FONT_TITLE);
        childParagraph.setAlignment(Element.ALIGN_CENTER);
        paragraph.add(childParagraph);

        String cuttingReport = mContext.getResources().getString(R.string.cutting_report);
        childParagraph = new Paragraph(cuttingReport, FONT_SUBTITLE);
        childParagraph.setAlignment(Element.ALIGN_CENTER);
        paragraph.add(childParagraph);

        Date date = new Date();
        // The pattern gives a two-digit day and month and a four-digit year, separated by dashes.
        String timeStamp = new SimpleDateFormat("dd-MM-yyyy").format(date);
        String createDate = mContext.getResources().getString(R.string.create_date);
        childParagraph = new Paragraph(createDate + " : " + timeStamp, FONT_SUBTITLE);
        childParagraph.setAlignment(Element.ALIGN_CENTER);
        paragraph.add(childParagraph);

        addEmptyLine(paragraph, 1);
        // Set alignment to centre
        paragraph.setAlignment(Element.ALIGN_CENTER);
        document.add(paragraph);
    }

    private static void addContent(Document document) throws DocumentException {
        Paragraph reportBody = new Paragraph();
        createTable(reportBody);
        document.add(reportBody);
    }

    private static void addFrameworkContent(Document document) throws DocumentException {
        Paragraph reportBody = new Paragraph();
        createFrameworkTable(reportBody);
        document.add(reportBody);
    }

    private static void createTable(Paragraph reportBody) throws BadElementException {
        // The relative widths 2:5:3:2 sum to 12, so at full width the part number takes 1/6, the
        // material name 5/12, the cut value 1/4 and the quantity 1/6.
        PdfPTable table = new PdfPTable(new float[]{2, 5, 3, 2});
        table.setWidthPercentage(100f);
        table.getDefaultCell().setUseAscender(true);

        // ระบุ Column header ของตาราง
        String partNo = mContext.getResources().getString(R.string.part_no);
        PdfPCell cellTHeadPartNo = new PdfPCell(new Phrase(partNo, FONT_TABLE_HEADER));
        cellTHeadPartNo.setHorizontalAlignment(Element.ALIGN_CENTER);
        // A gray level of 0.75 gives the header cells a light gray fill.
        cellTHeadPartNo.setBackgroundColor(new GrayColor(0.75f));
        cellTHeadPartNo.setFixedHeight(25f);
        table.addCell(cellTHeadPartNo);

        String materialName = mContext.getResources().getString(R.string.material_name);
        PdfPCell cellTHeadMaterialName = new PdfPCell(new Phrase(materialName, FONT_TABLE_HEADER));
        cellTHeadMaterialName.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellTHeadMaterialName.setBackgroundColor(new GrayColor(0.75f));
        cellTHeadMaterialName.setFixedHeight(25f);
        table.addCell(cellTHeadMaterialName);

        String cutSize = mContext.getResources().getString(R.string.cut_value);
        PdfPCell cellTHeadCutSize = new PdfPCell(new Phrase(cutSize, FONT_TABLE_HEADER));
        cellTHeadCutSize.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellTHeadCutSize.setBackgroundColor(new GrayColor(0.75f));
        cellTHeadCutSize.setFixedHeight(25f);
        table.addCell(cellTHeadCutSize);

        String qty = mContext.getResources().getString(R.string.qty);
        String pcs = mContext.getResources().getString(R.string.pcs);
        PdfPCell cellTHeadQty = new PdfPCell(new Phrase(
                qty + " (" + pcs + ")", FONT_TABLE_HEADER));
        cellTHeadQty.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellTHeadQty.setBackgroundColor(new GrayColor(0.75f));
        cellTHeadQty.setFixedHeight(25f);
        table.addCell(cellTHeadQty);

        //Fill Data
        generateExtrusionTableData();
        generateSheetTableData();

        for (int i = 0; i < extrusionArrayListModel.size(); i++) {
            PdfPCell cellBodyPartNo = new PdfPCell(new Phrase(
                    extrusionArrayListModel.get(i).getPartNo(), FONT_BODY));
            cellBodyPartNo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellBodyPartNo.setFixedHeight(22f);
            table.addCell(cellBodyPartNo);

            PdfPCell cellBodyMaterialName = new PdfPCell(new Phrase(
                    extrusionArrayListModel.get(i).getMaterialName(), FONT_BODY));
            cellBodyMaterialName.setFixedHeight(22f);
            table.addCell(cellBodyMaterialName);

            PdfPCell cellBodyCutSize = new PdfPCell(new Phrase(
                    extrusionArrayListModel.get(i).getCutValue(),
                    FONT_BODY));
            cellBodyCutSize.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellBodyCutSize.setFixedHeight(22f);
            table.addCell(cellBodyCutSize);

            PdfPCell cellBodyQty = new PdfPCell(new Phrase(
                    extrusionArrayListModel.get(i).getQty() + "", FONT_BODY));
            cellBodyQty.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellBodyQty.setFixedHeight(22f);
            table.addCell(cellBodyQty);
        }

        for (int i = 0; i < sheetArrayListModel.size(); i++) {
            PdfPCell cellBodyPartNo = new PdfPCell(new Phrase(
                    sheetArrayListModel.get(i).getPartNo(), FONT_BODY));
            cellBodyPartNo.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellBodyPartNo.setFixedHeight(22f);
            table.addCell(cellBodyPartNo);

            PdfPCell cellBodyMaterialName = new PdfPCell(new Phrase(
                    sheetArrayListModel.get(i).getMaterialName(), FONT_BODY));
            cellBodyMaterialName.setFixedHeight(22f);
            table.addCell(cellBodyMaterialName);

            PdfPCell cellBodyCutSize = new PdfPCell(new Phrase(
                    sheetArrayListModel.get(i).getCutValue(),
                    FONT_BODY));
            cellBodyCutSize.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellBodyCutSize.setFixedHeight(22f);
            table.addCell(cellBodyCutSize);

            PdfPCell cellBodyQty = new PdfPCell(new Phrase(
                    sheetArrayListModel.get(i).getQty() + "", FONT_BODY));
            cellBodyQty.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellBodyQty.setFixedHeight(22f);
            table.addCell(cellBodyQty);
        }
        reportBody.add(table);
    }

    private static void createFrameworkTable(Paragraph reportBody) throws BadElementException {
        //Fill Data
        generateFrameworkTableData();
        generatePhotoTableData();
        generateDimensionTableData();

        // The two columns split the width 6:3, giving the photo two thirds and the dimension text
        // one third.
        PdfPTable table = new PdfPTable(new float[]{6, 3});
        table.setWidthPercentage(100f);
        table.getDefaultCell().setUseAscender(true);
        // ระบุ Column header ของตาราง

        for (int i = 0; i < frameworkArrayListModel.size(); i++) {
            PdfPCell cellTHeadName = new PdfPCell(new Phrase(
                    frameworkArrayListModel.get(0).getName(), FONT_TABLE_HEADER));
            cellTHeadName.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellTHeadName.setFixedHeight(25f);
            table.addCell(cellTHeadName);

            PdfPCell cellTHeadCode = new PdfPCell(new Phrase(
                    frameworkArrayListModel.get(0).getCode(), FONT_TABLE_HEADER));
            cellTHeadCode.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellTHeadCode.setFixedHeight(25f);
            table.addCell(cellTHeadCode);
        }

        //PHOTO SETTING

        Image image = null;
        try {
            // Uses the first photo setting when there is one, otherwise the framework's own photo.
            // If both lists are empty, get(0) throws an exception that this catch does not handle,
            // and createPDF returns false.
            if (photoArrayListModel.size() > 0) {
                image = Image.getInstance(Utilities.getBytes(photoArrayListModel.get(0).getPhoto()));
            } else {
                image = Image.getInstance(Utilities.getBytes(frameworkArrayListModel.get(0).getPhoto()));
            }
        } catch (IOException e) {
            // On an image read error this returns without adding the table, so the report has no
            // framework section but is still created.
            return;
        }

        float imageHeight = image.getScaledHeight();
        float imageWidth = image.getScaledWidth();
        float width = 320f;
        float height = 200f;
        // Scales to fit inside 320 x 200 pt and keeps the aspect ratio. For example, a 640 x 480
        // image is limited by height to a factor of 200/480 ≈ 0.417, which gives about 267 x 200.
        image.scaleToFit(width, height);


        // The true flag lets the line leading change to the image height, so the image is not
        // clipped to a text line.
        PdfPCell photoViewTableBodyCell = new PdfPCell(new Phrase(new Chunk(image, 0, 0, true)));
        photoViewTableBodyCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        photoViewTableBodyCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        // The photo cell and the dimension cell both use 220 pt, which keeps the row even and
        // leaves a margin around the 200 pt image.
        photoViewTableBodyCell.setFixedHeight(220f);
        table.addCell(photoViewTableBodyCell);

        String cm = mContext.getResources().getString(R.string.cm);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dimensionArrayListModel.size(); i++) {
            // Writes one line per dimension, such as "Width : 120 cm". Appending Chunk.NEWLINE to
            // the string inserts its newline text.
            sb.append(dimensionArrayListModel.get(i).getDescription() + " : " +
                    dimensionArrayListModel.get(i).getSize() + " " + cm + Chunk.NEWLINE);
        }

        PdfPCell dimensionCell = new PdfPCell(new Phrase(sb.toString(), FONT_BODY));
        dimensionCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        dimensionCell.setFixedHeight(220f);
        table.addCell(dimensionCell);

        reportBody.add(table);
    }

    /**
     * Runs once at the end of every page and draws a footer 10 pt below the bottom margin: the
     * credit on the left and the page number on the right.
     */
    class PageHeaderFooter extends PdfPageEventHelper {
        Font ffont = new Font(Font.FontFamily.UNDEFINED, 5, Font.ITALIC);

        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            PdfContentByte cb = writer.getDirectContent();

            Phrase footer_poweredBy = new Phrase("Powered By : Example Works", FONT_HEADER_FOOTER);
            Phrase footer_pageNumber = new Phrase("Page " + document.getPageNumber(), FONT_HEADER_FOOTER);

            ColumnText.showTextAligned(cb, Element.ALIGN_RIGHT, footer_pageNumber, document.right(), document.bottom() - 10, 0);
            ColumnText.showTextAligned(cb, Element.ALIGN_LEFT, footer_poweredBy, document.left(), document.bottom() - 10, 0);
        }
    }

    /**
     * Adds the given number of single-space paragraphs, one blank line each.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    private static void generateExtrusionTableData() {
        ExtrusionSettingDAO exDb = new ExtrusionSettingDAO(mContext);

        extrusionArrayListModel.clear();
        extrusionArrayListModel.addAll(exDb.getExtrusionCalculate(mId));
    }

    private static void generateSheetTableData() {
        SheetSettingDAO shDb = new SheetSettingDAO(mContext);

        sheetArrayListModel.clear();
        sheetArrayListModel.addAll(shDb.getSheetCalculate(mId));
    }

    private static void generateFrameworkTableData() {
        FrameworkDAO fwDb = new FrameworkDAO(mContext);

        frameworkArrayListModel.clear();
        // The static list is replaced by the list the DAO returns, not refilled, so later reads
        // use that returned list.
        frameworkArrayListModel = fwDb.frameworkById(mId);
    }

    private static void generatePhotoTableData() {
        PhotoSettingDAO phDb = new PhotoSettingDAO(mContext);

        photoArrayListModel.clear();
        photoArrayListModel.addAll(phDb.getPhotoSettings(mId));

    }

    private static void generateDimensionTableData() {
        dimensionArrayListModel.clear();
        // Copies whatever DimensionCalculateAdapter last stored in its static list, so the
        // dimensions depend on that adapter having run first.
        dimensionArrayListModel.addAll(DimensionCalculateAdapter.dimensionList);
    }
}

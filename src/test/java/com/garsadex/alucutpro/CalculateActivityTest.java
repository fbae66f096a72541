/*
 * Drives the calculation screen for framework 1 through Robolectric. Sizes are typed into the
 * dimension rows, the calculate button fills the extrusion and sheet tabs, and each tab's rows are
 * read back as joined column texts. start stores one framework, three extrusion parts and one
 * sheet part through the DAOs before the activity is built, so the activity's first load already
 * sees them. The search tests exercise RowFilter's case-insensitive match through the toolbar
 * SearchView, and report() reads back the PDF written to external storage.
 */
package com.garsadex.alucutpro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Toolbar;

import com.garsadex.alucutpro.adapter.DimensionCalculateAdapter;
import com.garsadex.alucutpro.db.ExtrusionSettingDAO;
import com.garsadex.alucutpro.db.FrameworkDAO;
import com.garsadex.alucutpro.db.SheetSettingDAO;
import com.garsadex.alucutpro.to.Dimension;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CalculateActivityTest extends AppScreen {

    /**
     * Every result tab lists this header row first, so each expected tab list starts with it.
     */
    private static final String HEADER = "Part no|Material|Cut size|Qty";
    private CalculateActivity activity;
    private Intent intent;

    /**
     * Frame sides: 1 Frame width, 2 Opening width, 3 Frame height, 4 Opening height.
     */
    @Before
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        new FrameworkDAO(context).Add("W-01", "Sliding window", FrameworkActivityTest.solid(Color.GREEN, 60, 40), 1);
        ExtrusionSettingDAO extrusions = new ExtrusionSettingDAO(context);
        extrusions.Add("EX-1", 1, 1, -5.0, 2.0, 4, 1);
        extrusions.Add("EX-2", 2, 3, 10.0, 1.0, 2, 1);
        extrusions.Add("OTHER", 2, 4, 0.0, 1.0, 1, 2);
        new SheetSettingDAO(context).Add("GL-1", 2, 2, -3.0, 1.0, 3, 0.0, 2.0, 1, 1);
        intent = new Intent(context, CalculateActivity.class)
                .putExtra("ID", 1).putExtra("NAME", "Sliding window");
        // The extras give the framework whose parts are calculated and the name that the title and
        // the report file use.
        activity = Robolectric.buildActivity(CalculateActivity.class, intent).setup().get();
        idle();
    }

    /**
     * row is a position among the rows now on screen, so while a search narrows the list, 0 is the
     * first matching side.
     */
    private void typeSize(int row, String size) {
        ((EditText) shownList(activity).getChildAt(row).findViewById(R.id.size_EditText)).setText(size);
    }

    private void calculate() {
        activity.findViewById(R.id.calculate_Fab).performClick();
        idle();
    }

    /**
     * Tab 0 is the dimension list, 1 the extrusion cuts and 2 the sheet cuts. The click shows that
     * tab's list, which is then read.
     */
    private List<String> tab(int tab) {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
        idle();
        return rows(shownList(activity));
    }

    @Test
    public void typedSizesGiveTheCutSizes() {
        assertEquals("Calculate - Sliding window", activity.getTitle().toString());
        assertEquals(asList("Frame height : |", "Frame width : |", "Opening width : |"),
                rows(shownList(activity)));
        typeSize(0, "1200");
        typeSize(1, "1000");
        typeSize(2, "950");
        calculate();

        // Across the tests, EX-1 follows Frame width at half rate (0 gives -2.5, 1000 gives
        // 497.5), and EX-2 follows Frame height one to one (0 gives 10.0, 1200 gives 1,210.0). Cut
        // sizes are shown with a grouping comma, while typed sizes are not.
        assertEquals(asList(HEADER, "EX-1|Frame head|497.5|4", "EX-2|Frame jamb|1,210.0|2"), tab(1));
        // GL-1's first size follows Opening width (950 gives 947.0) and its second follows Frame
        // height (1200 gives 600.0).
        assertEquals(asList(HEADER, "GL-1|Tinted glass 6 mm|947.0 x 600.0|1"), tab(2));

        tab(1);
        SearchView search = (SearchView) menu().findItem(R.id.action_search).getActionView();
        // Lower-case ex-2 still finds EX-2 because the match ignores case. The query is not
        // submitted, yet the list already follows the text.
        search.setQuery("ex-2", false);
        assertEquals(asList(HEADER, "EX-2|Frame jamb|1,210.0|2"), rows(shownList(activity)));
        search.setQuery("", false);
        tab(0);
        // The same search box filters whichever tab is shown; here it narrows the dimension rows
        // by description.
        search.setQuery("opening", false);
        assertEquals(asList("Opening width : |950.0"), rows(shownList(activity)));
    }

    @Test
    public void aClearedSizeOrOneNotYetANumberCountsAsNought() {
        typeSize(1, "1000");
        typeSize(1, "");
        // A lone minus sign or point is not yet a number and, like the cleared field, counts as 0
        // in the cut sizes below.
        typeSize(0, "-");
        typeSize(2, ".");
        calculate();
        assertEquals(asList(HEADER, "EX-1|Frame head|-2.5|4", "EX-2|Frame jamb|10.0|2"), tab(1));
    }

    @Test
    public void sizesTypedWhileTheListIsSearchedKeepTheOthers() {
        typeSize(0, "1200");
        SearchView search = (SearchView) menu().findItem(R.id.action_search).getActionView();
        search.setQuery("opening", false);
        // Row 0 is now Opening width, the only match, so 950 goes to that side and Frame height
        // keeps 1200.
        typeSize(0, "950");
        search.setQuery("", false);
        assertEquals(asList("Frame height : |1200.0", "Frame width : |", "Opening width : |950.0"),
                rows(shownList(activity)));
        calculate();
        assertEquals(asList(HEADER, "EX-1|Frame head|-2.5|4", "EX-2|Frame jamb|1,210.0|2"), tab(1));
    }

    @Test
    public void aRecycledSizeFieldWritesOnlyItsOwnRow() {
        // A second adapter over the same sides lets the test bind one view holder to two rows, as
        // a scrolling list does.
        DimensionCalculateAdapter adapter =
                new DimensionCalculateAdapter(activity, new ExtrusionSettingDAO(activity).getDimensions(1));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(shownList(activity), 0);
        EditText size = row.itemView.findViewById(R.id.size_EditText);
        adapter.onBindViewHolder(row, 0);
        size.setText("1200");
        // A scrolled list binds the same row again, for another side.
        adapter.onBindViewHolder(row, 1);
        // Rebinding shows the new row's size, empty here, instead of the 1200 typed while it was
        // bound to row 0.
        assertEquals("", size.getText().toString());
        size.setText("1000");
        calculate();
        // Frame height has 1200 and Frame width has 1000, so each typed size reached only the row
        // bound at that moment.
        assertEquals(asList(HEADER, "EX-1|Frame head|497.5|4", "EX-2|Frame jamb|1,210.0|2"), tab(1));
    }

    @Test
    public void aSheetPartMaySizeBothSidesFromOneFrameSide() {
        // GL-2 is added after the activity started and still appears, so sheet parts are read when
        // calculating. Both of its sizes come from Opening width: 950 gives 475.0 and 950.0.
        new SheetSettingDAO(activity).Add("GL-2", 1, 2, 0.0, 2.0, 2, 0.0, 1.0, 1, 1);
        typeSize(2, "950");
        calculate();
        assertEquals(asList(HEADER, "GL-1|Tinted glass 6 mm|947.0 x 0.0|1",
                "GL-2|Clear glass 5 mm|475.0 x 950.0|1"), tab(2));
    }

    @Test
    public void aSideWithoutATypedSizeCountsAsNought() {
        typeSize(1, "1000");
        calculate();
        assertEquals(asList(HEADER, "EX-1|Frame head|497.5|4", "EX-2|Frame jamb|10.0|2"), tab(1));
        assertEquals(asList(HEADER, "GL-1|Tinted glass 6 mm|-3.0 x 0.0|1"), tab(2));
    }

    @Test
    public void aNewCalculationDoesNotUseTheSizesTypedBefore() {
        typeSize(1, "1000");
        // A fresh activity for the same framework must not carry over the 1000 typed into the
        // previous one.
        activity = Robolectric.buildActivity(CalculateActivity.class, intent).setup().get();
        idle();
        calculate();
        assertFalse(tab(1).contains("EX-1|Frame head|497.5|4"));
    }

    @Test
    public void dimensionsAreTheUnionOfTheFrameworksSides() {
        List<String> sides = new ArrayList<>();
        for (Dimension dimension : new ExtrusionSettingDAO(activity).getDimensions(1)) {
            sides.add(dimension.getId() + " " + dimension.getDescription());
        }
        // Each side used by the framework's parts appears once, ordered by description and not by
        // id.
        assertEquals(asList("3 Frame height", "1 Frame width", "2 Opening width"), sides);
    }

    private Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private String report() throws Exception {
        tapMenu(menu(), R.id.action_report);
        assertEquals("Saved successfully", snackbar(activity));
        // The report is saved under FrameCuttingPro in external storage, named after the
        // framework. iText reads every page back as text.
        File file = new File(Environment.getExternalStorageDirectory(), "FrameCuttingPro/Sliding window.pdf");
        PdfReader reader = new PdfReader(file.getPath());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    @Test
    public void theReportHoldsThePartsTheirCutSizesAndTheDimensions() throws Exception {
        // There is no calculate() call: the report computes its cut sizes from the typed sizes
        // itself.
        typeSize(1, "1000");
        typeSize(0, "1200");
        // A second report over the same file must also succeed and hold the same text.
        for (int i = 0; i < 2; i++) {
            String text = report();
            assertTrue(text, text.contains("Sliding window"));
            assertTrue(text, text.contains("W-01"));
            assertTrue(text, text.contains("Frame width : 1000.0"));
            assertTrue(text, text.contains("EX-1 Frame head 497.5 4"));
            assertTrue(text, text.contains("GL-1 Tinted glass 6 mm -3.0 x 600.0 1"));
        }
    }
}

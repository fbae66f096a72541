/*
 * Screen for editing one framework's settings, reached with the framework's NAME and ID in the
 * launching intent. Three tabs hold photo, extrusion and sheet settings. Toolbar actions open add,
 * edit or delete dialogs for the current tab; these write through the DAOs and then refresh the
 * pager. The row to edit or delete is held in static fields that the list adapters fill through
 * the IFragmentToActivity callbacks, so a row must be reported before its dialog opens. Banner and
 * interstitial ads load during creation, and the interstitial is shown after a randomized delay on
 * the activity's handler.
 */
package com.garsadex.alucutpro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.garsadex.alucutpro.adapter.ViewPagerAdapter;
import com.garsadex.alucutpro.db.ExtrusionMaterialDAO;
import com.garsadex.alucutpro.db.ExtrusionSettingDAO;
import com.garsadex.alucutpro.db.FrameSideDAO;
import com.garsadex.alucutpro.db.PhotoSettingDAO;
import com.garsadex.alucutpro.db.SheetMaterialDAO;
import com.garsadex.alucutpro.db.SheetSettingDAO;
import com.garsadex.alucutpro.fragment.ExtrusionSettingFragment;
import com.garsadex.alucutpro.fragment.PhotoSettingFragment;
import com.garsadex.alucutpro.fragment.SheetSettingFragment;
import com.garsadex.alucutpro.other.IFragmentToActivity;
import com.garsadex.alucutpro.other.Utilities;
import com.garsadex.alucutpro.other.Utility;
import com.garsadex.alucutpro.to.ExtrusionMaterial;
import com.garsadex.alucutpro.to.ExtrusionMaterialGroup;
import com.garsadex.alucutpro.to.ExtrusionSetting;
import com.garsadex.alucutpro.to.FrameSide;
import com.garsadex.alucutpro.to.FrameSideGroup;
import com.garsadex.alucutpro.to.Framework;
import com.garsadex.alucutpro.to.FrameworkGroup;
import com.garsadex.alucutpro.to.PhotoSetting;
import com.garsadex.alucutpro.to.SheetMaterial;
import com.garsadex.alucutpro.to.SheetMaterialGroup;
import com.garsadex.alucutpro.to.SheetSetting;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class SettingActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,IFragmentToActivity {

    private static final String LOG_TAG = "SettingActivity";
    /**
     * Static so code outside the activity can reach the toolbar menu; it is assigned in
     * onCreateOptionsMenu, and hideMenu dereferences it, so hideMenu must not run before the menu
     * exists.
     */
    public static Menu mMenu = null;
    private CoordinatorLayout mContent;
    /**
     * One builder is shared by the extrusion and sheet dialogs; each init call replaces its view
     * and positive button before show() builds a new dialog from it.
     */
    private AlertDialog.Builder alertDialog;
    private ExtrusionSettingDAO exDb;
    private SheetSettingDAO shDb;
    private PhotoSettingDAO phDb;
    /**
     * Tells the shared dialogs whether Save inserts (true) or updates the selected row (false).
     * The add action sets it, the edit action clears it, and a successful add click clears it
     * again.
     */
    private static boolean add = false;
    /**
     * Id of the framework whose settings are shown, taken from the "ID" extra; every Add and
     * Update call and every photo insert is scoped to it.
     */
    private static int framework_Id;
    private static String framework_Name;
    private PhotoSettingFragment phFragment;
    private ExtrusionSettingFragment exFragment;
    /**
     * Static so the callbacks and the search listener can fetch tab fragments by index: 0 photo, 1
     * extrusion, 2 sheet, the order used in setupViewPager.
     */
    private static ViewPagerAdapter viewPagerAdapter;
    /**
     * Label of the photo source picked in selectImage, kept so onRequestPermissionsResult knows
     * which intent to start once permission is granted.
     */
    private String userChoosenTask;
    /**
     * Request codes that route onActivityResult to the gallery or camera handler; they only need
     * to differ from each other.
     */
    private static final int PICK_FROM_GALLERY = 2;
    private static final int CAMERA_REQUEST = 1;
    private ViewPager viewPager;
    /**
     * Photo row reported by communicateFromPhotoSettingAdapterToActivity; the delete action on tab
     * 0 removes this id.
     */
    private static int phSetting_Id;
    private static Bitmap photo;
    /**
     * The ex* fields copy the extrusion row last reported by its adapter;
     * initExtrusionSettingDialog fills the edit form from them and Update and Delete target
     * exSetting_Id.
     */
    private static int exSetting_Id;
    private static String exPartNo;
    private static int exMaterial_Id;
    private static int exFrameSide_Id;
    private static Double exValue;
    private static Double exDivide;
    private static int exQty;
    /**
     * The sh* fields copy the sheet row last reported by its adapter, with separate frame side,
     * value and divide for width and height; the sheet dialog and delete action read them.
     */
    private static int shSetting_Id;
    private static String shPartNo;
    private static Integer shMaterial_Id;
    private static Integer shFrameSide_Id_Width;
    private static Double shValue_Width;
    private static Double shDivide_Width;
    private static Integer shFrameSide_Id_Height;
    private static Double shValue_Height;
    private static Double shDivide_Height;
    private static Integer shQty;
    private AppBarLayout appBarLayout;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Main-thread handler used only for the delayed interstitial, so onDestroy can drop that
     * pending show.
     */
    private final Handler handler = new Handler();

    /**
     * Reads the framework name and id from the intent extras before anything else, since the title
     * and all saves depend on them; an intent without extras makes getExtras() null and creation
     * fails. Then it creates the DAOs, builds the toolbar and three-tab pager, and starts the SDK
     * and both ad loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Intent i = getIntent();
        framework_Name = i.getExtras().getString("NAME");
        framework_Id = i.getExtras().getInt("ID");
        setTitle(getResources().getString(R.string.title_activity_setting) + " - " + framework_Name);

        exDb = new ExtrusionSettingDAO(this);
        shDb = new SheetSettingDAO(this);
        phDb = new PhotoSettingDAO(this);
        phFragment = new PhotoSettingFragment();
        exFragment = new ExtrusionSettingFragment();

        mContent = (CoordinatorLayout) findViewById(R.id.content);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        alertDialog = new AlertDialog.Builder(SettingActivity.this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.container);
        setupViewPager(viewPager);
        // Give the TabLayout the ViewPager
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab titles come from the titles passed to addFragment in setupViewPager, so tabs and
        // pages stay aligned.
        tabLayout.setupWithViewPager(viewPager);
        // The SDK is initialized before either ad request is built below.
        MobileAds.initialize(SettingActivity.this, getResources().getString(R.string.admob_app_id));
        runBannerAds();
        runInterstitialAds();
    }

    /**
     * Registers the three tab fragments in a fixed order. Every index check in this activity (add,
     * edit, delete, search, photo display) assumes 0 = photo, 1 = extrusion, 2 = sheet, so
     * reordering these calls means updating all of them.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new PhotoSettingFragment(), getResources().getString(R.string.photo));
        viewPagerAdapter.addFragment(new ExtrusionSettingFragment(), getResources().getString(R.string.extrusion_material));
        viewPagerAdapter.addFragment(new SheetSettingFragment(), getResources().getString(R.string.sheet_material));
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages and a limit of 3, no page is torn down while swiping, so every tab's
        // fragment stays created and getFragment lookups by index find a live view.
        viewPager.setOffscreenPageLimit(3);
        // The page-change callbacks are empty; the current tab is read from
        // viewPager.getCurrentItem() at the moment each action runs.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }

            @Override
            public void onPageSelected(int position) {
                
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Passing null removes every pending callback and message on the handler, which cancels a
     * delayed interstitial show that has not fired yet.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Requests a banner for the adView in the layout; the listener is attached after loadAd and
     * all its callbacks are empty, so load failures are ignored silently.
     */
    private void runBannerAds() {
        // Load an ad into the AdMob banner view.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    /**
     * Loads one interstitial when the activity starts; its onAdLoaded hook calls
     * displayInterstitial, so the ad shows automatically once per load without any user action.
     */
    private void runInterstitialAds() {
        // Create an InterstitialAd for the full screen ad.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
            }
        });
    }

    public void displayInterstitial() {
        // If the interstitial is loaded, show it after a random delay. Otherwise, only log.
        if (mInterstitialAd.isLoaded()) {
            Integer max = 5000;
            Integer min = 500;
            Random random = new Random();
            // The bound is max - min + 3000 = 7500 and max is then added, so the delay falls
            // between 5000 and 12499 ms; for example a draw of 1200 gives 6200 ms.
            Integer intRandom = random.nextInt(max - min + 3000) + max;
            Log.i("LOG_TAG","intRandom : = "+intRandom);
            // The Runnable runs on the main thread after the delay unless the activity has been
            // destroyed in the meantime (onDestroy). mInterstitialAd is captured from the field at
            // run time.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.show();
                }
            }, intRandom);
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Builds the extrusion add/edit dialog on the shared builder. In edit mode the fields come
     * from the static ex* values set by communicateFromExtrusionSettingAdapterToActivity. exValue and
     * exDivide must be non-null or toString() throws.
     */
    private void initExtrusionSettingDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_extrusion_setting,null);
        final EditText partNoEditTxt = (EditText) view.findViewById(R.id.partNo_EditTxt);
        final Spinner materialNameSpinner = (Spinner) view.findViewById(R.id.materialName_Spinner);
        final Spinner relateToSpinner = (Spinner) view.findViewById(R.id.relateTo_Spinner);
        final EditText valueEditTxt = (EditText) view.findViewById(R.id.value_EditTxt);
        final EditText divideEditTxt = (EditText) view.findViewById(R.id.divide_EditTxt);
        final EditText qtyEditTxt = (EditText) view.findViewById(R.id.qty_EditTxt);

        final ExtrusionMaterialDAO eDb = new ExtrusionMaterialDAO(SettingActivity.this);
        final ArrayAdapter<ExtrusionMaterial> exAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                eDb.getExtrusionMaterials());
        materialNameSpinner.setAdapter(exAdapter);

        final FrameSideDAO fDb = new FrameSideDAO(SettingActivity.this);
        final ArrayAdapter<FrameSide> fAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                fDb.getFrameSides());
        relateToSpinner.setAdapter(fAdapter);

        alertDialog.setView(view);
        // Edit mode: each spinner loop leaves the selection on the last item whose id matches the
        // stored one; with no match the spinner stays on its first item.
        if(!add){
            //Set the values
            partNoEditTxt.setText(exPartNo);
            for(int ePosition = 0; ePosition < exAdapter.getCount(); ePosition++ ){
                if(exAdapter.getItem(ePosition).getId() == exMaterial_Id){
                    materialNameSpinner.setSelection(ePosition);
                }
            }
            for(int fPosition = 0; fPosition < fAdapter.getCount(); fPosition++ ){
                if(fAdapter.getItem(fPosition).getId() == exFrameSide_Id){
                    relateToSpinner.setSelection(fPosition);
                }
            }
            valueEditTxt.setText(exValue.toString());
            divideEditTxt.setText(exDivide.toString());
            qtyEditTxt.setText(exQty +"");
        }else{
            // Add mode starts with value 0, divide 1 and quantity 1 as defaults the user can
            // overwrite.
            valueEditTxt.setText("0");
            divideEditTxt.setText("1");
            qtyEditTxt.setText("1");
        }
        //SAVE button For ADD or UPDATE Setting value
        alertDialog.setPositiveButton(getResources().getString(R.string.action_save),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty or non-numeric text in value, divide or quantity makes parseDouble
                        // or parseInt throw inside this click handler. An empty spinner gives
                        // position -1, which getItem cannot resolve.
                        if(add){
                            add = false;
                            long new_id =
                                    exDb.Add(partNoEditTxt.getText().toString(),
                                            exAdapter.getItem(materialNameSpinner.getSelectedItemPosition()).getId(),
                                            fAdapter.getItem(relateToSpinner.getSelectedItemPosition()).getId(),
                                            Double.parseDouble(valueEditTxt.getText().toString()),
                                            Double.parseDouble(divideEditTxt.getText().toString()),
                                            Integer.parseInt(qtyEditTxt.getText().toString()),
                                            framework_Id);

                            // The DAO's return value is compared with -1 to choose between the
                            // success and the failure message.
                            if (new_id != -1){
                                showSnackbar(getResources().getString(R.string.saved_successfully));
                            }
                            else {
                                showSnackbar(getResources().getString(R.string.unable_to_update));
                            }
                            dialog.dismiss();
                        }else{
                            // Update targets exSetting_Id, the row last reported by the extrusion
                            // adapter, not a value read from the dialog.
                            long updateBatch =
                                    exDb.Update(exSetting_Id, partNoEditTxt.getText().toString(),
                                            exAdapter.getItem(materialNameSpinner.getSelectedItemPosition()).getId(),
                                            fAdapter.getItem(relateToSpinner.getSelectedItemPosition()).getId(),
                                            Double.parseDouble(valueEditTxt.getText().toString()),
                                            Double.parseDouble(divideEditTxt.getText().toString()),
                                            Integer.parseInt(qtyEditTxt.getText().toString()),
                                            framework_Id);
                            if(updateBatch != -1){
                                showSnackbar(getResources().getString(R.string.saved_successfully));
                            }else{
                                showSnackbar(getResources().getString(R.string.unable_to_update));
                            }
                            dialog.dismiss();
                        }
                        // Runs after both branches so the pager refreshes whether the write
                        // succeeded or not.
                        onFinish();
                    }
    });
}

    /**
     * Same flow as the extrusion dialog but with independent width and height parts. The width
     * spinner lists only frame sides from group id 1 and the height spinner only group id 2, so a
     * stored side outside that group matches nothing and its spinner stays on the first entry. In
     * edit mode the value and divide Doubles must be non-null or toString() throws.
     */
    private void initSheetSettingDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_sheet_setting,null);
        final EditText partNoEditTxt = (EditText) view.findViewById(R.id.partNo_EditTxt);
        final Spinner materialNameSpinner = (Spinner) view.findViewById(R.id.materialName_Spinner);
        final Spinner width_RelateToSpinner = (Spinner) view.findViewById(R.id.width_relateTo_Spinner);
        final EditText width_ValueEditTxt = (EditText) view.findViewById(R.id.width_value_EditTxt);
        final EditText width_DivideEditTxt = (EditText) view.findViewById(R.id.width_divide_EditTxt);
        final Spinner height_RelateToSpinner = (Spinner) view.findViewById(R.id.height_relateTo_Spinner);
        final EditText height_ValueEditTxt = (EditText) view.findViewById(R.id.height_value_EditTxt);
        final EditText height_DivideEditTxt = (EditText) view.findViewById(R.id.height_divide_EditTxt);
        final EditText qtyEditTxt = (EditText) view.findViewById(R.id.qty_EditTxt);

        final SheetMaterialDAO sDb = new SheetMaterialDAO(SettingActivity.this);
        final ArrayAdapter<SheetMaterial> sAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                sDb.getSheetMaterials());
        materialNameSpinner.setAdapter(sAdapter);

        final FrameSideDAO fwDb = new FrameSideDAO(SettingActivity.this);
        final ArrayAdapter<FrameSide> fwAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                fwDb.getFrameSideByGroupId(1));
        width_RelateToSpinner.setAdapter(fwAdapter);

        final FrameSideDAO fhDb = new FrameSideDAO(SettingActivity.this);
        final ArrayAdapter<FrameSide> fhAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                fhDb.getFrameSideByGroupId(2));
        height_RelateToSpinner.setAdapter(fhAdapter);

        alertDialog.setView(view);
        // Edit mode copies the sh* fields, which hold whatever sheet row the adapter reported
        // last.
        if(!add){
            //Set the values
            partNoEditTxt.setText(shPartNo);
            for(int sPosition = 0; sPosition < sAdapter.getCount(); sPosition++ ){
                if(sAdapter.getItem(sPosition).getId() == shMaterial_Id){
                    materialNameSpinner.setSelection(sPosition);
                }
            }
            for(int fwPosition = 0; fwPosition < fwAdapter.getCount(); fwPosition++ ){
                if(fwAdapter.getItem(fwPosition).getId() == shFrameSide_Id_Width){
                    width_RelateToSpinner.setSelection(fwPosition);
                }
            }
            width_ValueEditTxt.setText(shValue_Width.toString());
            width_DivideEditTxt.setText(shDivide_Width.toString());
            for(int fhPosition = 0; fhPosition < fhAdapter.getCount(); fhPosition++ ){
                if(fhAdapter.getItem(fhPosition).getId() == shFrameSide_Id_Height){
                    height_RelateToSpinner.setSelection(fhPosition);
                }
            }
            height_ValueEditTxt.setText(shValue_Height.toString());
            height_DivideEditTxt.setText(shDivide_Height.toString());

            qtyEditTxt.setText(shQty +"");
        }else{
            // Add defaults match the extrusion dialog: values 0, divides 1, quantity 1.
            width_ValueEditTxt.setText("0");
            width_DivideEditTxt.setText("1");
            height_ValueEditTxt.setText("0");
            height_DivideEditTxt.setText("1");
            qtyEditTxt.setText("1");
        }
        //SAVE button For ADD or UPDATE Setting value
        alertDialog.setPositiveButton(getResources().getString(R.string.action_save),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The add flag is cleared before the insert, so the next dialog opens in
                        // edit mode unless the add action sets it again.
                        if(add){
                            add = false;
                            long new_id =
                                    shDb.Add(partNoEditTxt.getText().toString(),
                                            sAdapter.getItem(materialNameSpinner.getSelectedItemPosition()).getId(),
                                            fwAdapter.getItem(width_RelateToSpinner.getSelectedItemPosition()).getId(),
                                            Double.parseDouble(width_ValueEditTxt.getText().toString()),
                                            Double.parseDouble(width_DivideEditTxt.getText().toString()),
                                            fhAdapter.getItem(height_RelateToSpinner.getSelectedItemPosition()).getId(),
                                            Double.parseDouble(height_ValueEditTxt.getText().toString()),
                                            Double.parseDouble(height_DivideEditTxt.getText().toString()),
                                            Integer.parseInt(qtyEditTxt.getText().toString()),
                                            framework_Id);

                            if (new_id != -1){
                                showSnackbar(getResources().getString(R.string.saved_successfully));
                            }
                            else {
                                showSnackbar(getResources().getString(R.string.unable_to_update));
                            }
                            dialog.dismiss();
                        }else{
                            // Update keeps framework_Id and rewrites every column of shSetting_Id
                            // from the form.
                            long updateBatch =
                                    shDb.Update(shSetting_Id, partNoEditTxt.getText().toString(),
                                            sAdapter.getItem(materialNameSpinner.getSelectedItemPosition()).getId(),
                                            fwAdapter.getItem(width_RelateToSpinner.getSelectedItemPosition()).getId(),
                                            Double.parseDouble(width_ValueEditTxt.getText().toString()),
                                            Double.parseDouble(width_DivideEditTxt.getText().toString()),
                                            fhAdapter.getItem(height_RelateToSpinner.getSelectedItemPosition()).getId(),
                                            Double.parseDouble(height_ValueEditTxt.getText().toString()),
                                            Double.parseDouble(height_DivideEditTxt.getText().toString()),
                                            Integer.parseInt(qtyEditTxt.getText().toString()),
                                            framework_Id);
                            if(updateBatch != -1){
                                showSnackbar(getResources().getString(R.string.saved_successfully));
                            }else{
                                showSnackbar(getResources().getString(R.string.unable_to_update));
                            }
                            dialog.dismiss();
                        }
                        onFinish();
                    }
    });
}

    /**
     * All status messages anchor to the content CoordinatorLayout. The "Action" button has a null
     * listener, so tapping it only dismisses the bar.
     */
    private void showSnackbar(CharSequence string){
        Snackbar snackbar = Snackbar
                .make(mContent, string, Snackbar.LENGTH_LONG)
                .setAction("Action", null);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Restores the default toolbar state after an edit or delete: add and search visible, edit,
     * delete and settings hidden.
     */
    public void hideMenu(){
        mMenu.findItem(R.id.action_add).setVisible(true);
        mMenu.findItem(R.id.action_search).setVisible(true);
        mMenu.findItem(R.id.action_edit).setVisible(false);
        mMenu.findItem(R.id.action_delete).setVisible(false);
        mMenu.findItem(R.id.action_settings).setVisible(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before inflation so hideMenu and other code can toggle items once the menu
        // exists.
        mMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView)MenuItemCompat.getActionView(item);
        // The search view is wired once here; filtering happens on each text change.
        search(searchView);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here; anything not handled goes to the superclass.
        int id = item.getItemId();
        // The current tab decides what add and edit do; tab 0 has no edit dialog, so edit there
        // only resets the menu.
        int indexAdd = viewPager.getCurrentItem();
        switch (id){
            case R.id.action_add:
                switch (indexAdd){
                    // Adding on the photo tab opens the source picker instead of a form.
                    case 0:
                        selectImage();
                        break;
                    case 1:
                        // The flag is set before the dialog is built because
                        // initExtrusionSettingDialog reads it to choose defaults or stored values.
                        add = true;
                        initExtrusionSettingDialog();
                        alertDialog.setTitle(getResources().getString(R.string.title_add));
				        /* Show the dialog box.*/
                        alertDialog.show();
                        break;
                    case 2:
                        add = true;
                        initSheetSettingDialog();
                        alertDialog.setTitle(getResources().getString(R.string.title_add));
				        /* Show the dialog box.*/
                        alertDialog.show();
                        break;
                }
                break;
            case R.id.action_delete:
                // Uses a fresh builder so the shared add/edit builder keeps its view and button.
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle(getResources().getString(R.string.title_delete));
                builder.setMessage(getResources().getString(R.string.are_you_sure_to_delete));
                builder.setPositiveButton(getResources().getString(R.string.action_yes),
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The tab is read again when Yes is tapped, so the delete follows the tab
                        // shown at that moment.
                        int index = viewPager.getCurrentItem();

                        switch (index) {
                            case 0:
                                if(phDb.Delete(phSetting_Id)
                                        != -1) {
                                    showSnackbar(getResources().getString(R.string.delete_successfully));
                                }else{
                                    showSnackbar(getResources().getString(R.string.unable_to_delete));
                                }
                                break;
                            case 1:
                                if(exDb.Delete(exSetting_Id) != -1){
                                    showSnackbar(getResources().getString(R.string.delete_successfully));
                                }else{
                                    showSnackbar(getResources().getString(R.string.unable_to_delete));
                                }
                                break;
                            case 2:
                                if(shDb.Delete(shSetting_Id) != -1){
                                    showSnackbar(getResources().getString(R.string.delete_successfully));
                                }else{
                                    showSnackbar(getResources().getString(R.string.unable_to_delete));
                                }
                                break;
                        }
                        onFinish();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.action_cancel),
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.show();
                // Runs right after the confirmation opens, not after the user answers, so the menu
                // resets even if the delete is cancelled.
                hideMenu();
                break;
            case R.id.action_edit:
                // Edit always writes to the stored row id, so the flag is cleared before the
                // dialog reads it.
                add = false;
                switch (indexAdd){
                    case 1:
                        initExtrusionSettingDialog();
                        alertDialog.setTitle(getResources().getString(R.string.title_edit));
                        /* Show the dialog box.*/
                        alertDialog.show();
                        break;
                    case 2:
                        initSheetSettingDialog();
                        alertDialog.setTitle(getResources().getString(R.string.title_edit));
                        /* Show the dialog box.*/
                        alertDialog.show();
                        break;
                }
                hideMenu();
                break;
            // Settings and search are consumed here without action; search works through its
            // action view listener.
            case R.id.action_settings:

                break;
            case R.id.action_search:

                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK reaches the handlers.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_FROM_GALLERY) {
                onSelectFromGalleryResult(data);
            }
            else if (requestCode == CAMERA_REQUEST) {
                onCaptureImageResult(data);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // userChoosenTask is set in selectImage before the request, and the pending camera or
            // gallery action resumes from it.
            case Utility.MY_PERMISSIONS_REQUEST:
                // Only the first grant result is checked, and a denial leaves the choice unused
                // without any message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals(getResources().getString(R.string.take_Photo)))
                        cameraIntent();
                    else if (userChoosenTask.equals(getResources().getString(R.string.choose_from_gallery)))
                        galleryIntent();
                }
                break;
        }
    }

    /**
     * Shows three choices. The chosen label is stored before the permission check so a granted
     * request can resume it later.
     */
    private void selectImage() {
        final CharSequence[] items = { getResources().getString(R.string.take_Photo),
                getResources().getString(R.string.choose_from_gallery) ,
                getResources().getString(R.string.action_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle(getResources().getString(R.string.add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // When this returns false no intent starts from this click; the stored
                // userChoosenTask is what onRequestPermissionsResult reads to continue.
                boolean result= Utility.checkPermission(SettingActivity.this);

                if (items[item].equals(getResources().getString(R.string.take_Photo))) {
                    userChoosenTask = getResources().getString(R.string.take_Photo);
                    if(result)
                        cameraIntent();
                } else if (items[item].equals(getResources().getString(R.string.choose_from_gallery))) {
                    userChoosenTask= getResources().getString(R.string.choose_from_gallery);
                    if(result)
                        galleryIntent();
                } else if (items[item].equals(getResources().getString(R.string.action_cancel))) {
                    dialog.dismiss();
                }
                // Refreshes the pager after any choice, Cancel included, before the camera or
                // gallery returns.
                onFinish();
            }
        });
        builder.show();
    }

    /**
     * Without an output URI the camera app returns a small bitmap in the result extras under
     * "data", which onCaptureImageResult reads.
     */
    private void cameraIntent()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Asks for any image type through a system chooser; the result comes back with
     * PICK_FROM_GALLERY.
     */
    private void galleryIntent()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"),PICK_FROM_GALLERY);
    }

    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm=null;
        if (data != null) {
            try {
                // Decodes the full image behind the returned content URI; a read failure is
                // printed and nothing is stored.
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                // Only a bitmap that could be read is saved.
                saveAndShowImage(bm);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void onCaptureImageResult(Intent data) {
        // Assumes the result carries extras with a "data" bitmap; a null intent or missing extra
        // fails here before any file is written.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 90 into memory first, so the file write
        // below is one array copy.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        // The file goes to the external storage root, named by the current time in milliseconds
        // plus ".jpg".
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        try {
            destination.createNewFile();
            // try-with-resources closes the stream even when write throws; failures are only
            // printed.
            try (FileOutputStream fo = new FileOutputStream(destination)) {
                fo.write(bytes.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The thumbnail is stored in the database even if the file copy failed.
        saveAndShowImage(thumbnail);
    }

    /**
     * Shared end point for camera and gallery photos: resizes with 600 as the size argument,
     * inserts the result under framework_Id, reports the outcome and shows the image.
     */
    private void saveAndShowImage(Bitmap bitmap){
        Bitmap convertedImage = Utilities.getResizedBitmap(bitmap, 600);
        if(phDb.Add(convertedImage,framework_Id)
                != -1) {
            showSnackbar(getResources().getString(R.string.saved_successfully));
        }
        else{
            showSnackbar(getResources().getString(R.string.unable_to_update));
        }
        // Reloads the strip with the saved photo. The pager holds the photo fragment at index 0.
        onFinish();
        PhotoSettingFragment fragment = (PhotoSettingFragment) viewPagerAdapter.getFragment(0);
        // The image is shown even when the insert returned -1, so the preview does not prove the
        // row exists.
        fragment.setImageView(convertedImage);
    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering applies only to the extrusion and sheet lists; text typed on the photo
                // tab has no effect.
                int index = viewPager.getCurrentItem();
                switch (index){
                    case 1:
                        ExtrusionSettingFragment f1 = (ExtrusionSettingFragment) viewPagerAdapter.getFragment(1);
                        f1.getAdapter().getFilter().filter(newText);
                        break;
                    case 2:
                        SheetSettingFragment f2 = (SheetSettingFragment) viewPagerAdapter.getFragment(2);
                        f2.getAdapter().getFilter().filter(newText);
                        break;
                }

                // Returning true marks the change as handled so the search view does nothing more.
                return true;
            }
        });
    }

    /**
     * Called after every add, update, delete and photo pick; the pager adapter's own logic decides
     * how its pages react to the change notice.
     */
    public void onFinish(){

        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void communicateFrameworkAdapterToActivity(Framework obj) {

    }

    /**
     * Copies the tapped extrusion row into the static ex* fields; this must happen before edit or
     * delete on tab 1, which read only these fields.
     */
    @Override
    public void communicateFromExtrusionSettingAdapterToActivity(ExtrusionSetting setting) {
        exSetting_Id = setting.getId();
        exPartNo = setting.getPartNo();
        exMaterial_Id = setting.getMaterial_Id();
        exFrameSide_Id = setting.getFrameSide_Id();
        exValue = setting.getValue();
        exDivide = setting.getDivide();
        exQty = setting.getQty();
    }

    @Override
    public void communicateFromSheetSettingAdapterToActivity(SheetSetting setting) {
        shSetting_Id = setting.getId();
        shPartNo = setting.getPartNo();
        shMaterial_Id = setting.getMaterial_Id();
        shFrameSide_Id_Width = setting.getFrameSide_Id_Width();
        shValue_Width = setting.getValue_Width();
        shDivide_Width = setting.getDivide_Width();
        shFrameSide_Id_Height = setting.getFrameSide_Id_Height();
        shValue_Height = setting.getValue_Height();
        shDivide_Height = setting.getDivide_Height();
        shQty = setting.getQty();
    }

    /**
     * Unlike the other callbacks this also updates the screen, showing the reported photo in the
     * tab 0 fragment at once.
     */
    @Override
    public void communicateFromPhotoSettingAdapterToActivity(PhotoSetting photoSetting) {
        phSetting_Id = photoSetting.getId();
        photo = photoSetting.getPhoto();
        PhotoSettingFragment fragment = (PhotoSettingFragment) viewPagerAdapter.getFragment(0);
        fragment.setImageView(photo);
    }

    /**
     * The remaining callbacks take types this screen never edits, so they have empty bodies.
     */
    @Override
    public void communicateExtrusionMaterialGroupAdapterToActivity(ExtrusionMaterialGroup obj) {

    }

    @Override
    public void communicateFrameworkGroupAdapterToActivity(FrameworkGroup obj) {

    }

    @Override
    public void communicateSheetMaterialGroupAdapterToActivity(SheetMaterialGroup obj) {

    }

    @Override
    public void communicateExtrusionMaterialAdapterToActivity(ExtrusionMaterial obj) {

    }

    @Override
    public void communicateSheetMaterialAdapterToActivity(SheetMaterial obj) {

    }

    @Override
    public void communicateFrameSideAdapterToActivity(FrameSide obj) {

    }

    @Override
    public void communicateFrameSideGroupAdapterToActivity(FrameSideGroup obj) {

    }
}

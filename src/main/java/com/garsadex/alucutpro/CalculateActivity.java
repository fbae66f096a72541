package com.garsadex.alucutpro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filterable;

import com.garsadex.alucutpro.adapter.DimensionCalculateAdapter;
import com.garsadex.alucutpro.adapter.ViewPagerAdapter;
import com.garsadex.alucutpro.fragment.DimensionCalculateFragment;
import com.garsadex.alucutpro.fragment.ExtrusionCalculateFragment;
import com.garsadex.alucutpro.fragment.SheetCalculateFragment;
import com.garsadex.alucutpro.other.GeneratePDFReport;

/**
 * Cut sizes of the framework named by the intent's "NAME" and "ID": sizes are typed on the
 * dimensions tab, the calculate button fills the extrusion and sheet tabs, and the report action
 * writes the PDF cutting report.
 */
public class CalculateActivity extends AppCompatActivity {

    private CoordinatorLayout mContent;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private String framework_Name;
    private int framework_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);

        Intent i = getIntent();
        framework_Name = i.getExtras().getString("NAME");
        framework_Id = i.getExtras().getInt("ID");
        setTitle(getResources().getString(R.string.title_activity_calculate) + " - " + framework_Name);
        // A new calculation starts with no typed sizes, not those of the one before.
        DimensionCalculateAdapter.dimensionList = null;

        mContent = (CoordinatorLayout) findViewById(R.id.content);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Tab order is fixed: 0 dimensions, 1 extrusion, 2 sheet; a limit of 3 keeps all alive.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new DimensionCalculateFragment(), getResources().getString(R.string.dimension));
        viewPagerAdapter.addFragment(new ExtrusionCalculateFragment(), getResources().getString(R.string.extrusion_material));
        viewPagerAdapter.addFragment(new SheetCalculateFragment(), getResources().getString(R.string.sheet_material));
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.calculate_Fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ExtrusionCalculateFragment) viewPagerAdapter.getFragment(1)).onViewClicked(view);
                ((SheetCalculateFragment) viewPagerAdapter.getFragment(2)).onViewClicked(view);
            }
        });
    }

    private void showSnackbar(CharSequence string) {
        Snackbar snackbar = Snackbar
                .make(mContent, string, Snackbar.LENGTH_LONG)
                .setAction("Action", null);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * The list adapter of the current tab; null until that list has loaded.
     */
    private Filterable currentAdapter() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                return ((DimensionCalculateFragment) viewPagerAdapter.getFragment(0)).getAdapter();
            case 1:
                return ((ExtrusionCalculateFragment) viewPagerAdapter.getFragment(1)).getAdapter();
            default:
                return ((SheetCalculateFragment) viewPagerAdapter.getFragment(2)).getAdapter();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calculate, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Filterable adapter = currentAdapter();
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_report) {
            if (new GeneratePDFReport().createPDF(this, framework_Name, framework_Id)) {
                showSnackbar(getResources().getString(R.string.saved_successfully));
            } else {
                showSnackbar(getResources().getString(R.string.unable_to_update));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

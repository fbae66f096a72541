package com.garsadex.alucutpro;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.garsadex.alucutpro.adapter.FrameworkGroupAdapter;
import com.garsadex.alucutpro.db.FrameworkGroupDAO;
import com.garsadex.alucutpro.other.DividerItemDecoration;
import com.garsadex.alucutpro.other.IFragmentToActivity;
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

import java.util.ArrayList;

/**
 * The first screen: the framework groups. A tap on a group opens its frameworks; a long press
 * selects it for edit and delete.
 */
public class MainActivity extends AppCompatActivity implements IFragmentToActivity {

    /**
     * Kept in a static field so FrameworkGroupAdapter can show the edit and delete items on a long
     * press. It is only valid after onCreateOptionsMenu has run.
     */
    public static Menu mMenu = null;
    private CoordinatorLayout mContent;
    private FrameworkGroupDAO db;
    private FrameworkGroupAdapter adapter;
    /**
     * All the groups; while a search narrows the list, the adapter shows part of them.
     */
    private ArrayList<FrameworkGroup> frameworkGroups;
    /**
     * The group picked by the last long press, read by edit and delete.
     */
    private FrameworkGroup frameworkGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContent = (CoordinatorLayout) findViewById(R.id.content);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        db = new FrameworkGroupDAO(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        frameworkGroups = db.getFrameworkGroups();
        adapter = new FrameworkGroupAdapter(this, frameworkGroups);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The add and edit dialog: the group's name, filled from the kept group when editing.
     */
    private void showFrameworkGroupDialog(final boolean add) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_framework_group, null);
        final EditText nameEditTxt = (EditText) view.findViewById(R.id.name_EditTxt);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setView(view);
        if (add) {
            alertDialog.setTitle(getResources().getString(R.string.title_add));
        } else {
            alertDialog.setTitle(getResources().getString(R.string.title_edit));
            nameEditTxt.setText(frameworkGroup.getName());
        }
        alertDialog.setPositiveButton(getResources().getString(R.string.action_save),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameEditTxt.getText().toString();
                        long result;
                        if (add) {
                            result = db.Add(name);
                            if (result != -1) {
                                FrameworkGroup group = new FrameworkGroup();
                                group.setId((int) result);
                                group.setName(name);
                                adapter.addItem(group);
                                if (adapter.mArrayList != frameworkGroups) {
                                    frameworkGroups.add(group);
                                }
                            }
                        } else {
                            result = db.Update(frameworkGroup.getId(), name);
                            if (result != -1) {
                                frameworkGroup.setName(name);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if (result != -1) {
                            showSnackbar(getResources().getString(R.string.saved_successfully));
                        } else {
                            showSnackbar(getResources().getString(R.string.unable_to_update));
                        }
                        dialog.dismiss();
                    }
                });
        alertDialog.setNegativeButton(getResources().getString(R.string.action_cancel), null);
        alertDialog.show();
    }

    private void showSnackbar(CharSequence string) {
        Snackbar snackbar = Snackbar
                .make(mContent, string, Snackbar.LENGTH_LONG)
                .setAction("Action", null);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                showFrameworkGroupDialog(true);
                break;
            case R.id.action_edit:
                showFrameworkGroupDialog(false);
                // Back to add and search; the menu is made again from menu_main.
                invalidateOptionsMenu();
                break;
            case R.id.action_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.title_delete));
                builder.setMessage(getResources().getString(R.string.are_you_sure_to_delete));
                builder.setPositiveButton(getResources().getString(R.string.action_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (db.Delete(frameworkGroup.getId()) != -1) {
                                    adapter.removeItem();
                                    frameworkGroups.remove(frameworkGroup);
                                    showSnackbar(getResources().getString(R.string.delete_successfully));
                                } else {
                                    showSnackbar(getResources().getString(R.string.unable_to_delete));
                                }
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.action_cancel), null);
                builder.show();
                invalidateOptionsMenu();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void communicateFrameworkGroupAdapterToActivity(FrameworkGroup obj) {
        frameworkGroup = obj;
    }

    @Override
    public void communicateFromPhotoSettingAdapterToActivity(PhotoSetting obj) {

    }

    @Override
    public void communicateFromExtrusionSettingAdapterToActivity(ExtrusionSetting obj) {

    }

    @Override
    public void communicateFromSheetSettingAdapterToActivity(SheetSetting obj) {

    }

    @Override
    public void communicateFrameSideGroupAdapterToActivity(FrameSideGroup obj) {

    }

    @Override
    public void communicateExtrusionMaterialGroupAdapterToActivity(ExtrusionMaterialGroup obj) {

    }

    @Override
    public void communicateSheetMaterialGroupAdapterToActivity(SheetMaterialGroup obj) {

    }

    @Override
    public void communicateFrameSideAdapterToActivity(FrameSide obj) {

    }

    @Override
    public void communicateFrameworkAdapterToActivity(Framework obj) {

    }

    @Override
    public void communicateExtrusionMaterialAdapterToActivity(ExtrusionMaterial obj) {

    }

    @Override
    public void communicateSheetMaterialAdapterToActivity(SheetMaterial obj) {

    }
}

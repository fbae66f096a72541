/*
 * Loads the sheet settings of one framework in the background and shows them in a vertical list.
 * onCreateView reads the framework name and id from the host activity's intent into the static
 * fields, sets up the RecyclerView and the DAO, then calls updateView. updateView starts a
 * GetTask, which queries the DAO off the main thread with the static id and, if the activity is
 * still alive, stores the result and installs a new adapter. getArrayList and getAdapter return
 * null until the first task has delivered a list.
 */
package com.garsadex.alucutpro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.adapter.SheetSettingAdapter;
import com.garsadex.alucutpro.db.SheetSettingDAO;
import com.garsadex.alucutpro.other.DividerItemDecoration;
import com.garsadex.alucutpro.to.SheetSetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The framework name and id are static and shared by every instance; the view, list, adapter and
 * DAO belong to each instance, so a destroyed activity's views are not kept.
 */
public class SheetSettingFragment extends Fragment {

    private static String framework_Name;
    private static int framework_Id;
    private View view;
    private RecyclerView recyclerView;
    private SheetSettingAdapter adapter;
    private GetTask task;
    private AppBarLayout appBarLayout;
    private ArrayList<SheetSetting> arrayList;
    private SheetSettingDAO db;

    public SheetSettingFragment() {

    }


    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.content_common_viewpager, container, false);
        //อ่านข้อมูลโครงงานที่ส่งมา
        Intent intent = getActivity().getIntent();
        // The activity must be started with extras: getExtras() is dereferenced directly, and a
        // missing "ID" makes getInt return 0.
        framework_Name = intent.getExtras().getString("NAME");
        framework_Id = intent.getExtras().getInt("ID");

        // Looked up in the activity's layout, not in the fragment's own view, so it only resolves
        // once the fragment is attached.
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Declares that item changes never resize the RecyclerView itself, so it can skip a full
        // layout pass on updates.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Must be created before updateView, because the task's doInBackground reads db.
        db = new SheetSettingDAO(getContext());
        updateView();
        return view;
    }


    /**
     * Each call starts a fresh task and overwrites the task field without cancelling an earlier
     * one, so whichever task finishes last sets the list and adapter.
     */
    public void updateView() {
        task = new GetTask(getActivity());
        task.execute((Void) null);
    }


    public ArrayList<SheetSetting> getArrayList() {
        return arrayList;
    }

    /**
     * Stays null, or keeps the previous adapter, when the loaded list was null.
     */
    public SheetSettingAdapter getAdapter() {
        return adapter;
    }

    public class GetTask extends AsyncTask<Void, Void, ArrayList<SheetSetting>> {
        /**
         * A weak reference lets a pending task finish without keeping a destroyed activity in
         * memory.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<SheetSetting> doInBackground(Void... voids) {
            // Runs on a worker thread and reads the static id set in onCreateView.
            return db.getSheetSetting(framework_Id);
        }

        @Override
        protected void onPostExecute(ArrayList<SheetSetting> list) {
            // Skips all view work once the activity is gone or finishing, so a late result is
            // dropped.
            if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
                // Assigned even when null, while the adapter is only replaced for a list, also an
                // empty one.
                arrayList = list;
                if (list != null) {
                    // A new adapter is built for every load instead of updating the old one in
                    // place.
                    adapter = new SheetSettingAdapter(getActivity(), list);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the fragment is added and shown, and is losing visibility.
        if (isVisible()){
            if (!isVisibleToUser) {   // If we are becoming invisible, then...
                Log.i("LOG_TAG", "SheetSettingFragment :");
            }
        }
    }

}

/*
 * Shows calculated sheet rows for one record, read from the database in the background when a load
 * is asked for. onCreateView reads the record ID from the host activity's intent, sets up a
 * vertical RecyclerView and a per-instance sheet DAO, and starts no query. When onViewClicked gets
 * the view with ID calculate_Fab, it calls updateView, which starts a GetTask. The task queries by
 * that ID on a worker thread, then stores the result and attaches a new adapter on the main
 * thread. onCreateView must have run before either of those methods, since only it sets the ID,
 * the DAO and the RecyclerView.
 */
package com.garsadex.alucutpro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.adapter.SheetCalculateAdapter;
import com.garsadex.alucutpro.db.SheetSettingDAO;
import com.garsadex.alucutpro.other.DividerItemDecoration;
import com.garsadex.alucutpro.to.SheetSetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SheetCalculateFragment extends Fragment {


    /**
     * Each instance keeps its own view, adapter, list and DAO, so a destroyed activity's views are
     * not kept.
     */
    private RecyclerView recyclerView;
    private GetTask task;
    private ArrayList<SheetSetting> arrayList;
    private SheetCalculateAdapter adapter;
    private View view;
    private SheetSettingDAO db;
    private String name;
    private int id;
    private SheetSetting list;

    @Override
    public String toString() {
        return super.toString();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.content_common_viewpager, container, false);

        Intent i = getActivity().getIntent();
        // getExtras is null when the intent has no extras, and a missing "ID" key makes getInt
        // yield 0.
        name = i.getExtras().getString("NAME");
        id = i.getExtras().getInt("ID");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The list's own size does not depend on its contents, so adapter changes skip relayout of
        // the parent.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Must be set before any GetTask runs, because doInBackground queries through it.
        db = new SheetSettingDAO(getContext());

        // The list is loaded only when the calculate button is pressed
        return view;
    }


    /**
     * Overlapping calls are not cancelled; whichever task finishes last decides what arrayList and
     * the adapter hold.
     */
    public void updateView(){
        task = new GetTask(getActivity());
        task.execute((Void) null);
    }

    /**
     * Not attached as a listener here; it reacts only to a view whose ID is calculate_Fab and
     * ignores every other ID.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calculate_Fab:
                updateView();
                break;
        }
    }


    /**
     * An inner class, so it reads id, recyclerView and arrayList directly; the activity is held
     * only weakly, to check whether it still exists when the result arrives.
     */
    public class GetTask extends AsyncTask<Void,Void,ArrayList<SheetSetting>>{

        private final WeakReference<Activity> activityWeakRef;

        public GetTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<SheetSetting> doInBackground(Void... voids) {
            // Runs on a worker thread with the id read in onCreateView.
            return db.getSheetCalculate(id);
        }

        @Override
        protected void onPostExecute(ArrayList<SheetSetting> lists) {
            // Drops the result when the activity was collected or is finishing, so the views of a
            // closing screen stay untouched.
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                // Set before the null check, so a null result makes getArrayList return null while
                // the previous adapter stays attached.
                arrayList = lists;

                // An empty result shows an empty list too.
                if (lists != null) {
                    adapter = new SheetCalculateAdapter(getActivity(), lists);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Null until a load has finished on a live activity.
     */
    public ArrayList<SheetSetting> getArrayList(){
        return arrayList;
    }

    /**
     * Null until a non-null result has been shown; each later non-null result replaces it.
     */
    public SheetCalculateAdapter getAdapter(){
        return adapter;
    }
}

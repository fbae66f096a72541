/*
 * Shows the dimension rows stored for one record in a vertical list, and loads them from the
 * database off the main thread as soon as the view is built. onCreateView reads the record ID from
 * the host activity's intent. It then sets up the RecyclerView and the DAO and calls updateView,
 * which starts a GetTask. The task queries by that ID on a worker thread, then on the main thread
 * stores the result and attaches a fresh adapter. The ID, DAO and RecyclerView must be set before
 * any task runs, so updateView belongs after onCreateView.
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
import com.garsadex.alucutpro.adapter.DimensionCalculateAdapter;
import com.garsadex.alucutpro.db.ExtrusionSettingDAO;
import com.garsadex.alucutpro.other.DividerItemDecoration;
import com.garsadex.alucutpro.to.Dimension;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DimensionCalculateFragment extends Fragment {

    /**
     * The view fields belong to this instance, so a destroyed activity's views are not kept;
     * getArrayList and getAdapter return whatever the last finished load left.
     */
    private RecyclerView recyclerView;
    private GetTask task;
    private ArrayList<Dimension> arrayList;
    private DimensionCalculateAdapter adapter;
    private View view;
    private String name;
    private int id;
    private static ExtrusionSettingDAO db;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.content_common_viewpager, container, false);

        // The intent must carry extras: getExtras returns null when there are none, and a missing
        // "ID" key makes getInt yield 0.
        Intent i = getActivity().getIntent();
        name = i.getExtras().getString("NAME");
        id = i.getExtras().getInt("ID");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // item changes need no full relayout of the parent.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The field is static, so each onCreateView replaces the DAO for every instance, and
        // GetTask reads whichever one is current when doInBackground runs.
        db = new ExtrusionSettingDAO(getContext());

        updateView();


        return view;
    }


    public void updateView(){
        // Earlier tasks are not cancelled, so with two loads in flight the one that finishes last
        // decides what arrayList and the adapter hold.
        task = new GetTask(getActivity());
        task.execute((Void) null);
    }

    /**
     * An inner class, so it reads the fragment's id, recyclerView and arrayList directly; it holds
     * the activity only weakly, to check whether it is still alive when the result comes back.
     */
    public class GetTask extends AsyncTask<Void,Void,ArrayList<Dimension>>{

        private final WeakReference<Activity> activityWeakRef;

        public GetTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<Dimension> doInBackground(Void... voids) {
            // Runs on a worker thread with the id read in onCreateView.
            return db.getDimensions(id);
        }

        @Override
        protected void onPostExecute(ArrayList<Dimension> lists) {
            // Drops the result when the activity was collected or is finishing, so the views of a
            // closing screen are not touched.
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                arrayList = lists;

                // arrayList was already replaced above, so a reload returning 0 rows leaves the
                // old rows on screen while getArrayList returns the empty list.
                if (lists != null && lists.size() != 0) {
                    adapter = new DimensionCalculateAdapter(getActivity(), lists);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Null until a load has finished on a live activity.
     */
    public ArrayList<Dimension> getArrayList(){
        return arrayList;
    }


    /**
     * Null until a non-empty result has been shown; later null or empty results do not replace it.
     */
    public DimensionCalculateAdapter getAdapter(){
        return adapter;
    }
}

/*
 * Lists the extrusion settings of one framework, loading them from the database as soon as the
 * view is created. The framework ID and name come from the host activity's intent and are kept in
 * static fields, so they are shared by every instance and the latest onCreateView sets them.
 * GetTask reads the ID on a worker thread, then on the main thread stores the list and attaches a
 * new adapter. updateView can be called again to reload, but only after onCreateView has set the
 * RecyclerView and the DAO.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.adapter.ExtrusionSettingAdapter;
import com.garsadex.alucutpro.db.ExtrusionSettingDAO;
import com.garsadex.alucutpro.other.DividerItemDecoration;
import com.garsadex.alucutpro.to.ExtrusionSetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ExtrusionSettingFragment extends Fragment{

    private ArrayList<ExtrusionSetting> arrayList;
    private GetTask task;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private ExtrusionSettingAdapter adapter;
    /**
     * Static: every instance reads the same name and ID, whichever onCreateView ran last.
     */
    private static String framework_Name;
    private static int framework_Id;
    private ExtrusionSettingDAO db;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_common_viewpager, container, false);

        // The intent must carry extras, since getExtras is null without them; a missing "ID" key
        // gives framework_Id 0.
        Intent i = getActivity().getIntent();
        framework_Name = i.getExtras().getString("NAME");
        framework_Id = i.getExtras().getInt("ID");

        // Looked up in the activity's layout rather than in this fragment's inflated view.
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The list's own size does not depend on its contents, so adapter changes skip relayout of
        // the parent.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Must exist before updateView below, because doInBackground queries through it.
        db = new ExtrusionSettingDAO(getContext());

        // Starts the first load right away; the rows appear once GetTask reaches onPostExecute.
        updateView();


        return view;
    }

    public void updateView(){
        // Earlier tasks keep running, so with overlapping loads the last one to finish decides
        // what arrayList and adapter hold.
        task = new GetTask(getActivity());
        task.execute((Void) null);
    }

    /**
     * An inner class, so it reaches arrayList, recyclerView and adapter directly; the activity is
     * held only weakly, to test whether it is alive when the result arrives.
     */
    public class GetTask extends AsyncTask<Void,Void,ArrayList<ExtrusionSetting>>{

        private final WeakReference<Activity> activityWeakRef;

        public GetTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<ExtrusionSetting> doInBackground(Void... voids) {
            // Runs on a worker thread and uses the static ID, so it loads for whichever framework
            // the most recent onCreateView read.
            return db.getExtrusionSetting(framework_Id);
        }

        @Override
        protected void onPostExecute(ArrayList<ExtrusionSetting> lists) {
            // Ignores the result once the activity was collected or is finishing, so no views of a
            // closing screen are touched.
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                arrayList = lists;

                // On a null result the old adapter stays, though arrayList is already replaced; an
                // empty one shows an empty list.
                if (lists != null) {
                    adapter = new ExtrusionSettingAdapter(getActivity(), lists);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Null until a load has finished on a live activity; afterwards it is the last result, null
     * included.
     */
    public ArrayList<ExtrusionSetting> getArrayList(){
        return arrayList;
    }

    /**
     * Null until a non-null result has been shown.
     */
    public ExtrusionSettingAdapter getAdapter(){
        return adapter;
    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        if (this.isVisible())
        {
            if (!visible){}
        }
    }

}

/*
 * Shows calculated extrusion rows for one record, read from the database in the background only
 * when a load is asked for. onCreateView reads the record ID from the host activity's intent and
 * sets up a vertical RecyclerView and a per-instance DAO, but it starts no query. When
 * onViewClicked receives the view with ID calculate_Fab, it calls updateView, which starts a
 * GetTask. The task queries by that ID on a worker thread, then attaches a new adapter on the main
 * thread. Both onViewClicked and updateView rely on onCreateView having run first, since the ID,
 * the DAO and the RecyclerView are set only there.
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
import com.garsadex.alucutpro.adapter.ExtrusionCalculateAdapter;
import com.garsadex.alucutpro.db.ExtrusionSettingDAO;
import com.garsadex.alucutpro.other.DividerItemDecoration;
import com.garsadex.alucutpro.to.ExtrusionSetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ExtrusionCalculateFragment extends Fragment {


    /**
     * Each instance keeps its own view, adapter and list, so a destroyed activity's views are not
     * kept.
     */
    private RecyclerView recyclerView;
    private GetTask task;
    private ArrayList<ExtrusionSetting> arrayList;
    private ExtrusionCalculateAdapter adapter;
    private View view;
    private ExtrusionSettingDAO db;
    private String name;
    private int id;

    @Override
    public String toString() {
        return super.toString();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.content_common_viewpager, container, false);

        // getExtras is null when the intent has no extras, and a missing "ID" key makes getInt
        // yield 0.
        Intent i = getActivity().getIntent();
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

        // Unlike in DimensionCalculateFragment, this DAO belongs to the instance, so separate
        // fragments do not replace each other's.
        db = new ExtrusionSettingDAO(getContext());

        // The list is loaded only when the calculate button is pressed
        return view;
    }

    /**
     * Not registered as a listener here; it acts only when called with a view whose ID is
     * calculate_Fab, and it ignores every other ID.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calculate_Fab:
                updateView();
                break;
        }
    }

    public void updateView(){
        // Each press starts a new task without cancelling the previous one, so overlapping loads
        // end with whichever result arrives last.
        task = new GetTask(getActivity());
        task.execute((Void) null);
    }

    /**
     * An inner class, so it reads the fragment's id, recyclerView and arrayList directly, and
     * holds the activity only weakly to see whether it still exists when the result arrives.
     */
    public class GetTask extends AsyncTask<Void,Void,ArrayList<ExtrusionSetting>>{

        private final WeakReference<Activity> activityWeakRef;

        public GetTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<ExtrusionSetting> doInBackground(Void... voids) {
            // Runs on a worker thread with the id read in onCreateView.
            return db.getExtrusionCalculate(id);
        }

        @Override
        protected void onPostExecute(ArrayList<ExtrusionSetting> lists) {
            // Skips the result when the activity was collected or is finishing, so views of a
            // closing screen stay untouched.
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                // Set before the null check, so a null result makes getArrayList return null while
                // the previous adapter stays attached.
                arrayList = lists;

                // An empty result shows an empty list too.
                if (lists != null) {
                    adapter = new ExtrusionCalculateAdapter(getActivity(), lists);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Null until the first accepted load.
     */
    public ArrayList<ExtrusionSetting> getArrayList(){
        return arrayList;
    }

    /**
     * Null before the first non-null result; each later non-null result replaces it with a new
     * adapter.
     */
    public ExtrusionCalculateAdapter getAdapter(){
        return adapter;
    }
}

/*
 * Shows a framework's photo with a horizontal strip of its photo settings drawn over it, and
 * slides that strip and the activity's app bar out of view and back. onCreateView reads the
 * framework ID, name and photo bytes from the host activity's intent, passes the bytes through
 * Utilities.getImage into the image view, sets up the strip and starts GetTask. GetTask loads the
 * settings by ID on a worker thread and attaches a new adapter on the main thread. setVisibility
 * toggles the strip and app bar with delayed animations, and setImageView lets callers swap the
 * shown bitmap. The list, photo, name and ID sit in static fields shared across instances.
 */
package com.garsadex.alucutpro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.garsadex.alucutpro.R;
import com.garsadex.alucutpro.adapter.PhotoSettingAdapter;
import com.garsadex.alucutpro.db.PhotoSettingDAO;
import com.garsadex.alucutpro.other.DividerItemDecoration;
import com.garsadex.alucutpro.other.Utilities;
import com.garsadex.alucutpro.to.PhotoSetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PhotoSettingFragment extends Fragment implements View.OnClickListener{

    /**
     * Static: the last accepted load of any instance replaces it.
     */
    private static ArrayList<PhotoSetting> arrayList;
    private GetTask task;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private PhotoSettingAdapter adapter;
    /**
     * Public and assigned only in onCreateView, so setImageView and outside callers need the view
     * to be created first.
     */
    public ImageView imageView;
    private static Bitmap photo;
    private static String framework_Name;
    private static int framework_Id;
    private PhotoSettingDAO db;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_photo_setting, container, false);
        view.setOnClickListener(this);
        Intent i = getActivity().getIntent();
        framework_Id = i.getExtras().getInt("ID");
        framework_Name = i.getExtras().getString("NAME");
        // The photo arrives as a byte array under "PHOTO" and is turned into a Bitmap before
        // display; it is held in a static field.
        photo = Utilities.getImage(i.getExtras().getByteArray("PHOTO"));

        db = new PhotoSettingDAO(getContext());

        // Taken from the activity layout, so setVisibility moves the activity's app bar; the
        // activity needs a view with ID appbar.
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        imageView = (ImageView) view.findViewById(R.id.main_ImageView);
        // A null bitmap leaves the image view empty.
        imageView.setImageBitmap(photo);


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Scrolls horizontally, so the divider is horizontal too.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL ,false );
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Raises the strip above its siblings in the parent so it draws on top of the image.
        recyclerView.bringToFront();

        updateView();

        return view;
    }

    // Slides the list and the app bar out while the list is visible, back in when it is gone
    public void setVisibility(){

        // INVISIBLE matches neither branch and nothing moves.
        int visibility = recyclerView.getVisibility();

        // The strip is set GONE once it has slid out and VISIBLE as it slides back in, so the
        // next call takes the other branch.
        if (visibility == View.VISIBLE){
            // After 2000 ms the strip slides down by its bottom coordinate, e.g. 1800 px for a
            // strip whose bottom sits at 1800 px in its parent.
            recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.animate().translationY(recyclerView.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                    }
                }
            ,2000);
            // Hidden 500 ms after the slide starts; the GONE state is what the next call checks to
            // slide it back.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setVisibility(View.GONE);
                }
            },2500);
        }else if (visibility == View.GONE){
            // A delay of 0 still posts the work to the view's queue, so it runs after this method
            // returns.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Made visible before animating, so the slide back to translation 0 can be
                    // seen.
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                }
            },0);
        }
        // Uses the value read before any Runnable ran, so the app bar always takes the same branch
        // as the strip.
        if (visibility == View.VISIBLE){
            appBarLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Moves the bar up by its bottom coordinate; with the bar at the top of its
                    // parent that equals its height, e.g. 168 px, which lifts it fully out of
                    // view.
                    appBarLayout.animate().translationY(-appBarLayout.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                }
            },2000);
            appBarLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            },2500);

        }else if (visibility == View.GONE){
            appBarLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Returns the bar to its laid-out position at the same moment the strip slides
                    // back.
                    appBarLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                }
            },0);
        }

    }





    @Override
    public void onClick(View view) {



    }


    /**
     * Must run on the main thread, after onCreateView has assigned imageView.
     */
    public void setImageView(Bitmap bit){

        imageView.setImageBitmap(bit);
    }


    public void updateView(){
        // Each call starts a new task without cancelling the earlier one, so the last task to
        // finish decides what the strip shows.
        task = new GetTask(getActivity());
        task.execute((Void) null);
    }

    /**
     * An inner class, so it reaches recyclerView, adapter and the static list directly; it holds
     * the activity weakly, only to check that it is still alive when the result comes back.
     */
    public class GetTask extends AsyncTask<Void,Void,ArrayList<PhotoSetting>>{

        private final WeakReference<Activity> activityWeakRef;

        public GetTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<PhotoSetting> doInBackground(Void... voids) {
            // Runs on a worker thread and uses the static ID, so it loads for whichever framework
            // the latest onCreateView read.
            return db.getPhotoSettings(framework_Id);
        }

        @Override
        protected void onPostExecute(ArrayList<PhotoSetting> lists) {
            // Drops the result when the activity was collected or is finishing, so no views of a
            // closing screen are touched.
            if (activityWeakRef.get() != null
                    && !activityWeakRef.get().isFinishing()) {
                arrayList = lists;

                // A null result leaves the current strip in place; an empty one empties it.
                if (lists != null) {
                    adapter = new PhotoSettingAdapter(getActivity(), lists);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        // isVisible is false until the fragment is added and its view attached, so hints given
        // before then log nothing, whatever their value.
        if (this.isVisible())
        {
            Log.i("LOG_TAG", "PhotoSettingFragment :");
        }
    }


}

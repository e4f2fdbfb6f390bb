/*
 * Shows four built-in drawable pictures in a grid. onCreateView binds the views, loadPictures
 * fills the shared list, and setupGridAdapter attaches a new adapter over that list. The views
 * must be bound before loadPictures runs, because it ends by touching gridView.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntWrapper;
import unnamed.PictureAdapter;

public class TicketPictureFragment extends Fragment {
    @BindView(R.id.picture_header)
    public TextView pictureHeader;
    @BindView(R.id.grid_view_for_picture)
    public GridView gridView;

    /**
     * Every adapter that setupGridAdapter creates is built over this list, and loadPictures
     * refills it in place.
     */
    public List<IntWrapper> pictures =new ArrayList<>();


    public TicketPictureFragment() {
        // Required empty public constructor
    }



    public final void setupGridAdapter() {
        // A fresh adapter is created on each call and replaces whatever the grid held.
        PictureAdapter adapter = new PictureAdapter(pictures,getActivity());
        gridView.setAdapter(adapter);

    }

    /**
     * Replaces the list with four drawable ids and then attaches the grid adapter. Repeated calls
     * leave the same four pictures.
     */
    public final void loadPictures() {

        pictures.clear();
        pictures.add(new IntWrapper(R.drawable.pic1));
        pictures.add(new IntWrapper(R.drawable.pic2));
        pictures.add(new IntWrapper(R.drawable.pic3));
        pictures.add(new IntWrapper(R.drawable.pic4));

        setupGridAdapter();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ticket_fragment_picture, container, false);
        // Must come before loadPictures, which needs gridView to be bound.
        ButterKnife.bind(this, view);
        loadPictures();
        return view;
    }

}

/*
 * Shows one image, loaded from the url in the fragment arguments, in a layout whose root is the
 * ImageView itself. Create it with newInstance, because onCreateView reads the url with
 * requireArguments.
 */
package com.torrino.zhuanzhuan.ui.fragmet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.myeasemik.app.R;
import com.leibown.base.utils.glide.GlideUtils;

/**
 * One page of the image viewer: the image at "url", fitted to the screen.
 */
public class BigImageViewFragment extends Fragment {

    public static BigImageViewFragment newInstance(String url) {
        BigImageViewFragment fragment = new BigImageViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast holds only while the root of the layout is an ImageView.
        ImageView ivImg = (ImageView) inflater.inflate(R.layout.fragment_big_image_view, container, false);
        GlideUtils.showImageView(getContext(), requireArguments().getString("url"), ivImg);
        return ivImg;
    }
}

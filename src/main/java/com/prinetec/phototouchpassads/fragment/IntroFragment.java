/*
 * A fragment that shows one drawable resource through a Fresco SimpleDraweeView and reports taps
 * on it to an optional listener. newInstance stores the resource id in the arguments. onCreateView
 * makes sure Fresco is started, inflates the binding and points the image at a res URI built from
 * that id.
 */
package com.prinetec.phototouchpassads.fragment;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.databinding.FragmentIntroBinding;

public class IntroFragment extends Fragment {
    public static final String BUNDLE_IMAGE = "BUNDLE_IMAGE";
    @Nullable
    private onClickListener onClickListener;

    public IntroFragment() {
    }

    /**
     * The listener is held only in a field, not in the bundle, so an instance rebuilt from its
     * arguments has none until setOnClickListener is called again.
     */
    public static IntroFragment newInstance(int imageId, @Nullable IntroFragment.onClickListener listener) {
        IntroFragment fragment = new IntroFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_IMAGE, imageId);
        if (listener != null) {
            fragment.setOnClickListener(listener);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    // Builds a Fresco "res" URI for the given resource id
    private Uri convertUri(int imageId) {
        // The resource id is written in decimal as the URI path.
        return (new Uri.Builder()).scheme("res").path(String.valueOf(imageId)).build();
    }

    public void setOnClickListener(@Nullable IntroFragment.onClickListener listener) {
        this.onClickListener = listener;
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle savedInstanceState) {
        // Fresco must be initialized before a SimpleDraweeView is inflated, so this check comes
        // before the inflate call.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this.getContext());
        }

        FragmentIntroBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_intro, group, false);
        // Expects arguments as set by newInstance; an instance created without them makes
        // getArguments return null here.
        int imageId = this.getArguments().getInt(BUNDLE_IMAGE);
        binding.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The field is read at tap time, so a listener set after the view is created still
                // receives clicks.
                if (onClickListener != null) {
                    onClickListener.onClick();
                }

            }
        });
        // A fade duration of zero shows the image as soon as it loads, with no cross-fade.
        binding.image.getHierarchy().setFadeDuration(0);
        // Auto-play makes animated images start playing as soon as they load.
        binding.image.setController(Fresco.newDraweeControllerBuilder().setUri(this.convertUri(imageId)).setAutoPlayAnimations(true).build());
        return binding.getRoot();
    }

    public interface onClickListener {
        void onClick();
    }
}

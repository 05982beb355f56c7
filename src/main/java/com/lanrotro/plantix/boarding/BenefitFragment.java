/*
 * Shows one onboarding benefit page with an image, a title and a message, each given as an Android
 * resource id. newInstance packs the three ids into the argument bundle, which the framework keeps
 * when the fragment is recreated. onCreateView reads the ids back into the inflated layout.
 */
package com.lanrotro.plantix.boarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.beldarix.GartenBank.preview.R;

public class BenefitFragment extends Fragment {

    /**
     * Keys are prefixed with the class name to keep them distinct from other keys in the same
     * argument bundle.
     */
    public static final String EXTRA_IMG_RES = BenefitFragment.class.getName() + ".EXTRA_IMG_RES";
    public static final String EXTRA_TITLE_RES = BenefitFragment.class.getName() + ".EXTRA_TITLE_RES";
    public static final String EXTRA_MSG_RES = BenefitFragment.class.getName() + ".EXTRA_MSG_RES";

    public static BenefitFragment newInstance(@DrawableRes int imgRes, @StringRes int titleRes, @StringRes int messageRes) {
        BenefitFragment fragment = new BenefitFragment();
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_IMG_RES, imgRes);
        extras.putInt(EXTRA_TITLE_RES, titleRes);
        extras.putInt(EXTRA_MSG_RES, messageRes);
        // setArguments is called right after construction, before the fragment can be attached, as
        // the framework requires.
        fragment.setArguments(extras);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_boarding_benefit, container, false);
        Bundle args = getArguments();
        // A fragment built with the no-argument constructor instead of newInstance has no bundle
        // and fails here. A single missing key would instead read as 0.
        if (args == null) {
            throw new IllegalArgumentException("No arguments provided.");
        }
        ImageView imageView = layout.findViewById(R.id.fragment_boarding_benefit_image);
        imageView.setImageResource(args.getInt(EXTRA_IMG_RES));

        TextView textView = layout.findViewById(R.id.fragment_boarding_benefit_title);
        textView.setText(args.getInt(EXTRA_TITLE_RES));

        textView = layout.findViewById(R.id.fragment_boarding_benefit_message);
        textView.setText(args.getInt(EXTRA_MSG_RES));

        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

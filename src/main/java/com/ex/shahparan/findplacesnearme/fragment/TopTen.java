/*
 * Shows every search keyword as a tappable green label and flows the labels into rows inside a
 * RelativeLayout, wrapping when a row is full. Tapping a label stores it as "cri" in SharedPref
 * and moves on through ChangeFragment.replaceFragmentRuntime. The labels are added first with no
 * position rules, and a posted Runnable places them once the container has been measured.
 */
package com.ex.shahparan.findplacesnearme.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.shahparan.findplacesnearme.R;
import com.ex.shahparan.findplacesnearme.model_show_data.SearchKeywordList;
import com.ex.shahparan.findplacesnearme.sharedpreferences.SharedPref;

/**
 * A simple {@link Fragment} subclass.
 */
public class TopTen extends Fragment {
    View view;
    Context context;
    RelativeLayout mContainer;

    public TopTen() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = container.getContext();
        view = inflater.inflate(R.layout.fragment_top_ten, container, false);
        mContainer = view.findViewById(R.id.relativeLayoutAddView);

        // Each label gets id i + 1, counting from 1 as 0 is no id, so the layout rules below can
        // point at the label before it.
        int i=0;
        for(final String label:new SearchKeywordList().getKeywordArrayList()){
            TextView tv = new TextView(context);
            // The text is the keyword followed by its index, so the second keyword X reads "X 1".
            tv.setText(label+" "+i);
            tv.setId(i + 1);
            tv.setBackgroundColor(0xff66ff66);
            tv.setPadding(10, 10, 20, 10);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // label is final, so each listener stores its own keyword.
                    new SharedPref(context).addNewKey("cri", label);
                    new ChangeFragment(context).replaceFragmentRuntime();
                }
            });
            mContainer.addView(tv);
            i++;
        }
        // Posted so it runs after layout, when getWidth returns measured sizes; inside
        // onCreateView the widths are still 0.
        mContainer.post(new Runnable() {
            @Override
            public void run() {
                int containerWidth = mContainer.getWidth(); // parent view
                int remainingWidth = containerWidth;

                // Assumes child i is the i-th label, so the container must hold nothing else
                // before them, and the list built again here must give the same count.
                for (int i=0; i<new SearchKeywordList().getKeywordArrayList().size(); i++) {
                    View child = mContainer.getChildAt(i);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    // With a 500 pixel container and labels 200, 200 and 150 wide: the first fits
                    // and leaves 300, the second fits beside it and leaves 100, and the third (150
                    // ≥ 100) starts a new row and leaves 350.
                    if (child.getWidth() < remainingWidth) {
                        if (i > 0) {
                            lp.addRule(RelativeLayout.RIGHT_OF, mContainer.getChildAt(i-1).getId() );
                            lp.addRule(RelativeLayout.ALIGN_BOTTOM, mContainer.getChildAt(i-1).getId());
                        }
                    } else {
                        remainingWidth = containerWidth; // reset

                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        // Starts a new row: at the left edge, below the previous label.
                        lp.addRule(RelativeLayout.BELOW, mContainer.getChildAt(i-1).getId());
                    }

                    child.setLayoutParams(lp);
                    // Each label's width is subtracted after placing it, whether it went on the
                    // same row or started a new one.
                    remainingWidth -= child.getWidth();
                }

                // Requests a new layout pass so the rules set above take effect.
                mContainer.requestLayout();
            }
        });


        return view;
    }
}

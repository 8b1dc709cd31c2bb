// Stand-in for BoomMenu's menu button (a UI library that is not served): tapped, it opens a
// dialog with one button per builder (its image and text); a tap on one closes the dialog and
// calls that builder's listener with its index.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike BoomMenu's menu button, a FrameLayout with a boom animation, this is a plain Button that
 * opens a dialog.
 */
public class BoomMenuButton extends Button implements View.OnClickListener {

    /**
     * These enums are only stored; the real menu lays out its pieces and buttons by them.
     */
    private ButtonEnum buttonEnum;
    private PiecePlaceEnum piecePlaceEnum;
    private ButtonPlaceEnum buttonPlaceEnum;
    private final List<TextOutsideCircleButton.Builder> builders = new ArrayList<>();

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Menu");
        setOnClickListener(this);
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public void addBuilder(TextOutsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(getContext());
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final TextOutsideCircleButton.Builder builder = builders.get(i);
            Button button = new Button(getContext());
            button.setText(builder.normalText);
            button.setCompoundDrawablesWithIntrinsicBounds(builder.normalImageRes, 0, 0, 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    builder.listener.onBoomButtonClick(index);
                }
            });
            buttons.addView(button);
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(buttons);
        dialog.setContentView(scrollView);
        dialog.show();
    }
}

/*
 * Builds a payment-confirmation dialog from the dialog_normal_layout resource. The Builder
 * collects a title, a message or custom view, button texts and listeners, and a deposit amount.
 * create() inflates the layout and shows the amount with "元" appended. It also wires the treaty
 * link, the agreement checkbox and both buttons through small listener classes that read the
 * builder's fields at click time. The positive action is forwarded only while the checkbox is
 * checked, and PayCheckListener restyles the positive button to match that state.
 */
package com.dalvatra.h_car.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvatra.h_car.R;

public class CommonDialog extends Dialog {
    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        Context context;
        /**
         * Package-visible so PayCheckListener can change its background. It is assigned only in
         * create(), so it is null before create() runs.
         */
        Button positiveButton;
        private Button negativeButton;
        /**
         * Read by PositiveClickListener and NegativeClickListener when a click happens rather than
         * copied, so the listener set on the builder at that moment is the one called.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        private String message;
        private String title;
        private String positiveText;
        private String negativeText;
        private View contentView;
        /**
         * Shown as-is with "元" appended and no number formatting; for example, "200" displays as
         * "200元".
         */
        private String amount;

        public Builder(Context context, String amount) {
            this.context = context;
            this.amount = amount;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // getText returns a CharSequence, and the cast requires it to be a plain String.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) this.context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * The resource id is resolved through the builder's context immediately, not when create()
         * runs.
         */
        public Builder setPositiveButton(int positiveText, OnClickListener listener) {
            this.positiveText = (String) this.context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeText, OnClickListener listener) {
            this.negativeText = (String) this.context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and dialog and rebinds positiveButton and
         * negativeButton to the new views, so the listeners act on the most recently created
         * dialog's buttons.
         */
        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog uses the R.style.Dialog theme instead of the default dialog theme.
            final CommonDialog dialog = new CommonDialog(this.context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            TextView deposit = (TextView) layout.findViewById(R.id.dl_deposit);
            TextView treaty = (TextView) layout.findViewById(R.id.treaty);
            positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            // The treaty text opens the treaty screen using the builder's context.
            treaty.setOnClickListener(new TreatyClickListener(this));
            CheckBox checkBox = (CheckBox) layout.findViewById(R.id.checkBox);
            // Checkbox changes restyle the positive button; its initial checked state comes from
            // the layout, not from this code.
            checkBox.setOnCheckedChangeListener(new PayCheckListener(this));
            deposit.setText(amount + "元");
            // The same layout is passed to addContentView here and to setContentView at the end;
            // the final call makes it the whole content view.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // A button with no text is hidden. A button with text but no listener is shown but has
            // no click handler wired.
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                if (positiveListener != null) {
                    // The click is wrapped so that the checkbox gates the builder's positive
                    // listener.
                    positiveButton.setOnClickListener(new PositiveClickListener(this, checkBox, dialog));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            // A message takes precedence over contentView. If both are null, the layout's own
            // content area is left as inflated.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            }
            // This is called after all views are configured, so the dialog displays the fully
            // wired layout.
            dialog.setContentView(layout);
            return dialog;
        }
    }

}

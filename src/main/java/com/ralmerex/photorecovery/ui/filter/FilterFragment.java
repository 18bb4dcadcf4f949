/*
 * Shows a dialog for editing the optional lower and upper date bounds of a FilterParams object
 * that arrives in the fragment arguments. newInstance stores the object, and onCreateDialog
 * inflates the layout, binds the views, loads the object and paints both date rows. After that,
 * every click goes through onViewClicked. The checkboxes switch a bound between null (off) and a
 * date, and the date picker replaces a bound's date; each change ends with updateDateViews
 * repainting both rows from the object. OK posts the edited object on the EventBus as
 * "ACCEPT_FILTER" and closes the dialog, while Cancel closes it without posting.
 */
package com.ralmerex.photorecovery.ui.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.recovery.delete.photos.R;
import com.ralmerex.photorecovery.model.FilterParams;
import com.ralmerex.photorecovery.ui.customview.SafeDialogFragment;
import com.ralmerex.photorecovery.utils.BusMessage;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FilterFragment extends SafeDialogFragment {


    ImageView btnMaxDate;
    ImageView btnMinDate;
    ImageView ivCheckMaxDate;
    ImageView ivCheckMinDate;
    TextView tvMaxDate;
    TextView tvMinDate;
    private DatePickerDialog datePickerDialog;
    private AlertDialog dialog;
    private FilterParams filterCondition;
    /**
     * Created once, when the fragment object is constructed, so every "today" default uses that
     * moment and not the time of a click: the text shown for a bound that is off, and the date
     * given to a bound when its checkbox is turned on.
     */
    private Calendar calendar = Calendar.getInstance();
    private AlertDialog.Builder dialogBuilder;
    /**
     * Used only for display: a two-digit day, a two-digit month and a four-digit year, with the
     * device's default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Repaints both rows from filterCondition. A null bound shows the calendar field's date in the
     * disabled colour, disables its button and unselects its check icon. A set bound shows its own
     * date in black, enables the button and selects the icon. It reads bound views and
     * filterCondition, so it must run only after ButterKnife.bind and loadArguments have filled
     * them.
     */
    private void updateDateViews() {
        // getActivity() is passed to ContextCompat.getColor as the context, so when it is null the
        // method calls dismiss() and stops before any view is touched.
        if (getActivity() == null) {
            dismiss();
            return;
        }
        if (filterCondition.minDate == null) {
            tvMinDate.setText(dateFormat.format(calendar.getTime()));
            tvMinDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.textview_disable));
            btnMinDate.setEnabled(false);
            ivCheckMinDate.setSelected(false);
        } else {
            tvMinDate.setText(dateFormat.format(filterCondition.minDate));
            tvMinDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.textview_black));
            btnMinDate.setEnabled(true);
            ivCheckMinDate.setSelected(true);

        }
        if (filterCondition.maxDate == null) {
            tvMaxDate.setText(dateFormat.format(calendar.getTime()));
            tvMaxDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.textview_disable));
            btnMaxDate.setEnabled(false);
            ivCheckMaxDate.setSelected(false);
        } else {
            tvMaxDate.setText(dateFormat.format(filterCondition.maxDate));
            tvMaxDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.textview_black));
            btnMaxDate.setEnabled(true);
            ivCheckMaxDate.setSelected(true);

        }

    }

    /**
     * Expects the arguments bundle that newInstance sets, so creating the fragment any other way
     * leaves getArguments() null. If the bundle holds no FilterParams, the dialog is dismissed
     * instead of painted.
     */
    private void loadArguments() {
        filterCondition = getArguments().getParcelable("filtercondition");
        if (filterCondition == null)
            dismiss();
        else
            updateDateViews();
    }

    /**
     * Stores the params under "filtercondition", the same key that loadArguments reads back.
     */
    public static FilterFragment newInstance(FilterParams params) {

        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putParcelable("filtercondition", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The clicked view decides which bound is edited: btnMinDate or tvMinDate edits minDate, and
     * any other view edits maxDate. Only the year, month and day of now are replaced, so the
     * stored Date keeps the time of day at which the picker was opened.
     */
    private void showDatePicker(View v) {

        if (getActivity() == null)
            return;

        final Calendar now = Calendar.getInstance();

        datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            now.set(Calendar.YEAR, year);
            // The picker's month value goes straight into Calendar.MONTH, so it is taken as
            // zero-based, like Calendar's own months.
            now.set(Calendar.MONTH, monthOfYear);
            now.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // For example, tapping tvMaxDate fails both id checks and lands in the else branch, so
            // the picked date becomes maxDate.
            if (v.getId() == R.id.btnMinDate || v.getId() == R.id.tvMinDate) {
                filterCondition.minDate = now.getTime();
            } else {
                filterCondition.maxDate = now.getTime();
            }
            updateDateViews();
        });

        datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Closes the AlertDialog and any open date picker along with the fragment's view, so neither
     * stays on screen by itself.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
        // Close this fragment as well once the dialog has been dismissed
        if (dialogBuilder != null) {
            dialogBuilder.setOnDismissListener((dialog) -> dismiss());
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog built below hosts the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_filter, null);
        // Binding has to come before loadArguments, because loadArguments calls updateDateViews,
        // which writes to the bound views.
        ButterKnife.bind(this, view);
        loadArguments();
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(view);
        // Kept in a field so onDestroyView can dismiss it.
        dialog = dialogBuilder.create();
        return dialog;
    }

    /**
     * One handler for every clickable id; the binding class forwards all clicks here.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvOK:
                // If posting throws, dismiss() is skipped and the dialog stays open with the edits
                // intact.
                try {
                    EventBus.getDefault().post(new BusMessage("ACCEPT_FILTER", filterCondition));
                    dismiss();
                } catch (Exception exc) {
                    exc.printStackTrace();
                    LogUtils.d(exc.getMessage());
                }
                break;
            case R.id.btnMinDate:
            case R.id.tvMinDate:
            case R.id.tvMaxDate:
            case R.id.btnMaxDate:
                showDatePicker(view);
                break;

            // Example: with the box off and minDate null, one click selects the icon, enables the
            // row and sets minDate to the calendar field's time, and the repaint then shows that
            // date in black. A second click clears minDate and the repaint greys the row again.
            // updateDateViews then sets the button state again from minDate.
            case R.id.checkBoxMinDate:
                ivCheckMinDate.setSelected(!ivCheckMinDate.isSelected());
                btnMinDate.setEnabled(ivCheckMinDate.isSelected());
                tvMinDate.setEnabled(ivCheckMinDate.isSelected());

                if (!ivCheckMinDate.isSelected()) {
                    filterCondition.minDate = null;
                } else {
                    if (filterCondition.minDate == null)
                        filterCondition.minDate = calendar.getTime();
                }
                updateDateViews();
                break;
            // Works the same way as the minimum-date toggle, but for maxDate and its row.
            case R.id.checkBoxMaxDate:
                ivCheckMaxDate.setSelected(!ivCheckMaxDate.isSelected());
                btnMaxDate.setEnabled(ivCheckMaxDate.isSelected());
                tvMaxDate.setEnabled(ivCheckMaxDate.isSelected());
                if (!ivCheckMaxDate.isSelected()) {
                    filterCondition.maxDate = null;
                } else {
                    if (filterCondition.maxDate == null)
                        filterCondition.maxDate = calendar.getTime();
                }
                updateDateViews();
                break;
        }
    }
}

/*
 * Shows a dialog that lists the DLNA renderers ClingHelper has found and casts this dialog's url
 * to whichever one the user taps. onCreate sizes the window: in landscape it is half-width and
 * centred, otherwise full-width at the bottom. It then starts a search, builds the list and
 * registers the dialog as a ClingListener; dismiss unregisters it. Device and status callbacks are
 * posted onto the list view, so the adapter and the toasts are touched on the UI thread. The
 * adapter holds the helper's own device list, so a tap starts playback and then rebinds every row
 * to show the new selection.
 */
package com.ixvodor.live.clingdlna;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jasonutil.util.ScreenTools;
import com.nesp.android.cling.entity.ClingDevice;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixvodor.live.R;

import java.util.ArrayList;
import java.util.List;

public class ClingDialog extends Dialog implements ClingListener {

    private TextView mTextView;
    private RecyclerView recyclerView;
    private DevicesAdapter mDevicesAdapter;
    private LinearLayout loadingLayout;
    private ClingDialogListener mListener;
    public List<ClingDevice> devicesList = new ArrayList<>();
    /**
     * Media address passed to ClingHelper.playToDevice on every row tap; it is set once in the
     * constructor.
     */
    private String url = "";
    /**
     * Must be an Activity: onCreate casts it to read the display metrics and would throw
     * ClassCastException for any other Context.
     */
    private Context mContext;
    /**
     * Chooses the window layout in onCreate: true gives a centred half-width panel with the system
     * bars hidden, false gives a bottom sheet.
     */
    private boolean isHorizontal;

    public ClingDialog(@NonNull Context context, String url, boolean isHorizontal) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.url = url;
        this.isHorizontal = isHorizontal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cling_bottom_sheet_fragment_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Both sizes are derived from the full display metrics. For example, a 2340x1080 landscape
        // display gives a width of 1170, and a height of 1080 minus the ScreenTools status-bar
        // value converted from dp to px.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (isHorizontal) {
            layoutParams.width = dm.widthPixels / 2;
            layoutParams.height = dm.heightPixels - DensityUtil.dp2px(ScreenTools.getStateBar3(mContext));
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.CENTER);
            // Hides the status and navigation bars, but only in this landscape branch.
            hideSystemUI(getWindow());
        } else {
            // -1 is MATCH_PARENT. The height leaves an R.dimen.d200dp gap above the sheet: for
            // example, 2340 px minus 600 px at density 3 gives 1740 px.
            layoutParams.width = -1;
            layoutParams.height = dm.heightPixels - mContext.getResources().getDimensionPixelSize(R.dimen.d200dp);
            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.BOTTOM);
        }


        // The search is issued before the list is built. Devices the helper already knows appear
        // at once, and later ones arrive through onDeviceChange.
        ClingHelper.getInstance().search();
        initView();
        // Registered last because both callbacks post on recyclerView, which stays null until
        // initView has run.
        initListeners();
    }

    private void hideSystemUI(Window window) {

        if (Build.VERSION.SDK_INT >= 19) {
            // Starts from the decor view's current flags so they are kept. IMMERSIVE_STICKY lets
            // the bars reappear briefly on a swipe and then hide again.
            int uiOptions = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }

            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    private void initView() {
        mTextView = (TextView) findViewById(R.id.mTextView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadingLayout = (LinearLayout)findViewById(R.id.loadingLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDevicesAdapter = new DevicesAdapter();
        // The adapter gets the helper's list object itself, not a copy, so devices added later
        // show up once notifyDataSetChanged runs.
        mDevicesAdapter.setData(ClingHelper.getInstance().getDevices());
        recyclerView.setAdapter(mDevicesAdapter);

        showDeviceListRv();

        ImageSpan span = new ImageSpan(mContext, R.mipmap.tp_tv, ImageSpan.ALIGN_BASELINE);
        SpannableString spannableString = new SpannableString("2.点击多球移动端直播屏右上角TV投屏按钮，选择投屏设备后，即可投屏。");
        // Indices 15 to 17 cover the two characters "TV" in the text, which the tp_tv icon
        // replaces, aligned on the baseline.
        spannableString.setSpan(span, 15, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onDeviceChange(List<ClingDevice> devices) {
        // Posting runs the update on the view's UI thread, whichever thread the helper calls from.
        recyclerView.post(() -> {
            mDevicesAdapter.setData(devices);
            mDevicesAdapter.notifyDataSetChanged();
            showDeviceListRv();
        });
    }

    @Override
    public void onStatusChange(int status) {
        recyclerView.post(() -> {
            // Only PLAY_ERROR and COLLECTING produce a toast; PLAY, PAUSE, STOP and PLAY_SUCCESS
            // are ignored here.
            if (status == ClingHelper.PLAY_ERROR) {
                Toast.makeText(mContext, "播放失败", Toast.LENGTH_SHORT).show();
            } else if (status == ClingHelper.COLLECTING) {
                Toast.makeText(mContext, "正在连接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.ViewHolder> {

        private List<ClingDevice> data = new ArrayList<>();

        public DevicesAdapter() {
        }

        public void setData(List<ClingDevice> data) {
            // Stores the reference as given; no copy is made.
            this.data = data;
        }

        @NonNull
        @Override
        public DevicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dialog_bottom_sheet_item, parent, false);
            return new DevicesAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull DevicesAdapter.ViewHolder holder, int position) {
            ClingDevice device = data.get(position);
            holder.friendlyName.setText(device.getDevice().getDetails().getFriendlyName());
            // The selected flag is set by ClingHelper.playToDevice. The selected row shows 已连接 in
            // red and every other row shows 未连接 in grey.
            if (device.isSelected()) {
                holder.friendlyStatus.setText("已连接");
                holder.friendlyStatus.setTextColor(Color.parseColor("#FE555F"));
            } else {
                holder.friendlyStatus.setText("未连接");
                holder.friendlyStatus.setTextColor(Color.parseColor("#6D7278"));
            }
            // playToDevice clears the flag on every listed device and sets it on this one.
            // notifyDataSetChanged then rebinds all rows so the label moves. The listener is told
            // before the asynchronous play result is known.
            holder.devicesLayout.setOnClickListener(v -> {
                ClingHelper.getInstance().playToDevice(url, device);
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.selectedDevice(device.getDevice().getDetails().getFriendlyName());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout devicesLayout;
            TextView friendlyName, friendlyStatus;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                devicesLayout = (ConstraintLayout) itemView.findViewById(R.id.devicesLayout);
                friendlyName = (TextView) itemView.findViewById(R.id.friendlyName);
                friendlyStatus = (TextView) itemView.findViewById(R.id.friendlyStatus);
            }
        }
    }

    private void initListeners() {
        // The helper ignores a second add of the same listener, so repeated registration does not
        // double the callbacks.
        ClingHelper.getInstance().addClingListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters so the helper no longer calls into this dialog once it has closed.
        ClingHelper.getInstance().removeClingListener(this);
    }

    private void showDeviceListRv() {
        // Decides from the helper's list rather than the adapter's. With zero devices the loading
        // layout is shown instead of an empty list.
        if (ClingHelper.getInstance().getDevices().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Optional; if none is set, the row click skips the notification.
     */
    public void setClingDialogListener(ClingDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the friendly name of the tapped device just after playback to it has been
     * requested.
     */
    public interface ClingDialogListener {
        void selectedDevice(String name);
    }

}

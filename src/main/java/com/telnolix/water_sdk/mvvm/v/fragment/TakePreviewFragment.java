/*
 * Runs a capture sequence with the device over the socket view model, showing a camera page in a
 * web view and stepping through a fixed command table, with one image downloaded and saved for
 * each step. onViewCreated wires the views, shows the fading tip and subscribes to command replies
 * before it connects the socket. The first reply of type 06 with sub-code 00 to 03 loads the
 * camera page. After the take button starts capture, each further such reply shows the current
 * step's tip and schedules a download three seconds later. Each saved image sends the next
 * command, and a 06 04 reply swaps in the detection fragment.
 */
package com.telnolix.water_sdk.mvvm.v.fragment;

import app.util.AnimationFactory;
import app.util.WebViewHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnolix.water_sdk.CreateViewModelProvider;
import com.telnolix.water_sdk.R;
import com.telnolix.water_sdk.WaterConfig;
import com.telnolix.water_sdk.mvvm.viewmodel.OkSocketViewModel;
import com.telnolix.water_sdk.mvvm.viewmodel.TakeAiViewModel;
import com.telnolix.water_sdk.widget.ExpandView;

public class TakePreviewFragment extends Fragment implements View.OnClickListener {

    public static TakePreviewFragment newInstance() {
        return new TakePreviewFragment();
    }

    public TakeAiViewModel aiViewModel;
    public OkSocketViewModel socketViewModel;

    /**
     * True until the first matching reply loads the camera page; it is cleared before loadUrl and
     * never set again, so the page loads at most once per instance.
     */
    public boolean needsCameraLoad = true;
    /**
     * Stays true until startCapture, so replies that arrive before the take button is pressed can
     * load the camera page but never start a download.
     */
    public boolean captureStopped = true;
    /**
     * Current step in the command table, also used to pick the step's label and file code; only
     * saveSkinAndNext increases it.
     */
    public int commandIndex = 0;

    public View rootView;
    public WebView webView;
    public ExpandView expandView;
    public ImageView backButton, dgButton, takeButton;
    public TextView tipText;
    public String tipMessage;
    /**
     * A single 2-second fade is reused for every tip display and cancelled in onDestroy.
     */
    public final AlphaAnimation blinkAnimation = AnimationFactory.createFadeOut(2000L);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        rootView = inflater.inflate(R.layout.r_fragment_take_preview, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        blinkAnimation.cancel();
        WebViewHelper.release((ViewGroup) rootView, webView);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        socketViewModel = CreateViewModelProvider.get(requireActivity(), OkSocketViewModel.class);
        aiViewModel = CreateViewModelProvider.get(requireActivity(), TakeAiViewModel.class);
        View statusBar = rootView.findViewById(R.id.status);
        webView = rootView.findViewById(R.id.web_View);
        WebViewHelper.setup(webView);
        expandView = rootView.findViewById(R.id.expandView);
        // The expand panel reports a chosen index, and the command-table entry at that index is
        // sent.
        expandView.setLedListener(this::sendCommand);
        backButton = rootView.findViewById(R.id.iv_back);
        takeButton = rootView.findViewById(R.id.iv_take);
        dgButton = rootView.findViewById(R.id.iv_dg);
        tipText = rootView.findViewById(R.id.tv_ts);
        dgButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        takeButton.setOnClickListener(this);
        tipMessage = getString(R.string.dg_ts);
        // Size the placeholder view to the system status bar height
        int statusHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, and the placeholder then keeps
        // its inflated size.
        if (statusHeightId > 0) {
            int lp = getResources().getDimensionPixelSize(statusHeightId);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp));
        }
        // The reply observer is registered before connectSocket, so handleReply is in place before
        // the connection starts.
        showTipTimed();
        observeCommands();
        socketViewModel.connectSocket();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_dg) {
            expandView.toggle();
        } else if (id == R.id.iv_take) {
            startCapture();
        } else if (id == R.id.iv_back) {
            requireActivity().finish();
        }
    }

    private void sendCommand(int index) {
        socketViewModel.sendCommand(WaterConfig.CommandTable.commands[index]);
    }

    /**
     * Callback for the delayed task; the timestamp argument is not used.
     */
    private void hideTip(Long timestamp) {
        tipText.setVisibility(View.INVISIBLE);
    }

    private void saveSkinAndNext(String fileName, String path) {
        // An empty or null path means no file was saved, so the step is neither recorded nor
        // advanced and no command is sent.
        if (!TextUtils.isEmpty(path)) {
            aiViewModel.addSkin(path, fileName, commandIndex);
            // On the second-to-last entry, send the final command without advancing the index
            if (commandIndex == WaterConfig.CommandTable.commands.length - 2) {
                // With a 5-entry table, steps 0 to 3 are captured; after step 3 is saved,
                // commands[4] is sent and commandIndex stays at 3.
                socketViewModel.sendCommand(WaterConfig.CommandTable.commands[WaterConfig.CommandTable.commands.length - 1]);
            } else {
                // The index is increased before sending, so the next download is named after the
                // new step.
                commandIndex++;
                socketViewModel.sendCommand(WaterConfig.CommandTable.commands[commandIndex]);
            }
        }
    }

    private void handleReply(String[] parts) {
        // Replies of type "06": "04" moves on to detection, "00".."03" drive the capture flow
        if ("06".equalsIgnoreCase(parts[0])) {
            if ("04".equalsIgnoreCase(parts[1])) {
                openDetectFragment();
            } else if ("00".equalsIgnoreCase(parts[1]) || "01".equalsIgnoreCase(parts[1]) ||
                    "02".equalsIgnoreCase(parts[1]) || "03".equalsIgnoreCase(parts[1])) {
                if (needsCameraLoad) {
                    needsCameraLoad = false;
                    webView.loadUrl("file:///android_asset/camera.html");
                } else if (!captureStopped) {
                    showResultAndDownload();
                }
            }
        }
    }

    private void downloadImage(Long timestamp) {
        // The file name comes from the current step's code; for example, step 2 gives codes[2] +
        // ".png". It requires a code and a label at every index up to commands.length - 2.
        String fileName = WaterConfig.SkinLabels.codes[commandIndex] + ".png";
        // Observing with this fragment as lifecycle owner ends the callback once the fragment is
        // destroyed; the saved path then drives saveSkinAndNext.
        socketViewModel.downLoadFile(aiViewModel.getLocalRootPath(), fileName).observe(this, path -> saveSkinAndNext(fileName, path));
    }

    public final void observeCommands() {
        socketViewModel.commandLiveData.observe(this, this::handleReply);
    }

    public final void openDetectFragment() {
        // The replace call puts the detection fragment into the shared container, and that
        // fragment listens to the same command stream.
        requireFragmentManager().beginTransaction()
                .replace(R.id.contentLayout_id, WaterDetectFragment.newInstance())
                .commit();
    }

    public void showTipText() {
        // The tip is the current step's label followed by the message read from resources in
        // onViewCreated.
        String labelName = WaterConfig.SkinLabels.labels[commandIndex] + tipMessage;
        tipText.setText(labelName);
        showTipTimed();
    }

    public final void showTipTimed() {
        tipText.setVisibility(View.VISIBLE);
        tipText.startAnimation(blinkAnimation);
        // hideTip runs after 2 seconds, the same length as the fade.
        aiViewModel.delayTask(2000L, this::hideTip);
    }

    public final void startCapture() {
        // The controls are hidden so capture cannot be started again or the panel used during the
        // sequence. The command at the current index is then sent, and a matching reply starts the
        // first download.
        captureStopped = false;
        backButton.setVisibility(View.INVISIBLE);
        dgButton.setVisibility(View.INVISIBLE);
        takeButton.setVisibility(View.INVISIBLE);
        expandView.setVisibility(View.INVISIBLE);
        socketViewModel.sendCommand(WaterConfig.CommandTable.commands[commandIndex]);
    }

    public final void showResultAndDownload() {
        showTipText();
        // The image is fetched 3 seconds after the tip appears.
        socketViewModel.delayTask(3000L, this::downloadImage);
    }
}

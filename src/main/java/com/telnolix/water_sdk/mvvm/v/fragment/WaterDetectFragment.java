/*
 * Waits for the device to report a detection result, then runs analysis and returns a report to
 * the hosting activity. On view creation it shows the last saved image as background, subscribes
 * to replies and sends a fixed start command after 2.5 seconds of wave animation. A 03 reply stops
 * the waves. A zero result shows the failure panel, where retry repeats the delayed start and
 * cancel runs analysis with index 0. Analysis sends the saved skin list through processAi behind a
 * loading dialog, and a successful program list becomes a report that is set as the activity
 * result before the activity finishes.
 */
package com.telnolix.water_sdk.mvvm.v.fragment;

import app.util.AnimationFactory;
import app.util.BitmapLoader;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnolix.water_sdk.CreateViewModelProvider;
import com.telnolix.water_sdk.R;
import com.telnolix.water_sdk.dialog.LoadingDialog;
import com.telnolix.water_sdk.entity.ProgramBean;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.entity.response.ResourceType;
import com.telnolix.water_sdk.inter.ImpCallBack;
import com.telnolix.water_sdk.mvvm.viewmodel.OkSocketViewModel;
import com.telnolix.water_sdk.mvvm.viewmodel.TakeAiViewModel;

import java.util.List;

public class WaterDetectFragment extends Fragment implements View.OnClickListener {
    public static WaterDetectFragment newInstance() {
        return new WaterDetectFragment();
    }

    public TakeAiViewModel aiViewModel;
    public OkSocketViewModel socketViewModel;
    public View rootView;
    public ImageView waveOne, waveTwo, faceImage;
    public TextView hintText;
    public LinearLayout failureLayout;
    /**
     * Both wave animations are started by startWaveAnimation and cancelled by stopWaveAnimation.
     */
    public final AnimationSet waveOneAnimation = AnimationFactory.createScaleFade(1, 1.2f, 1, 1.2f, 1, 0.5f);
    public final AnimationSet waveTwoAnimation = AnimationFactory.createScaleFade(1.2f, 1.4f, 1.2f, 1.4f, 0.5f, 0.1f);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.r_fragment_water_detect, container, false);
        return rootView;
    }

    private void handleProgramResult(final int index, final LoadingDialog dialog, ResourceType res) {
        // onCompleted dismisses the dialog built in startAnalysis, and onSuccess passes the same
        // index with the program list to setReport.
        res.handler(new ImpCallBack<List<ProgramBean>>() {
            @Override
            public void onCompleted() {
                dialog.dismissDialog();
            }

            @Override
            public void onSuccess(List<ProgramBean> data) {
                setReport(index, data);
            }
        });
    }

    private void handleReportResult(ResourceType res) {
        res.handler(new ImpCallBack<ReportBean>() {
            @Override
            public void onSuccess(ReportBean data) {
                Intent reportIntent = new Intent();
                reportIntent.putExtra("reportBean", data);
                // Sets result code 200 with the report under the reportBean extra, then finishes
                // the activity.
                requireActivity().setResult(200, reportIntent);
                requireActivity().finish();
            }
        });
    }

    private void sendStartCommand(Long aLong) {
        // Sent by the delay task in startDelayedDetect; the Long argument is not used.
        socketViewModel.sendCommand("55 AA 05 00 1D 33 02 03 4C B7");
    }

    private void handleReply(String[] parts) {
        // A "03" reply carries a hex result index; 0 means detection failed
        if ("03".equalsIgnoreCase(parts[0])) {
            stopWaveAnimation();
            // The second field is read as hex, so "0A" gives 10 and "00" gives 0; a field that is
            // not hex throws NumberFormatException.
            int index = Integer.parseInt(parts[1], 16);
            if (index == 0) {
                setViewsVisibility(View.GONE);
                failureLayout.setVisibility(View.VISIBLE);
            } else {
                startAnalysis(index);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the waves so both animations end with the fragment.
        stopWaveAnimation();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aiViewModel = CreateViewModelProvider.get(requireActivity(), TakeAiViewModel.class);
        socketViewModel = CreateViewModelProvider.get(requireActivity(), OkSocketViewModel.class);
        // initViews must run first, because handleReply and startDelayedDetect use the views it
        // looks up.
        initViews();
        observeCommands();
        startDelayedDetect();
    }

    public final void initViews() {
        int statusHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusHeightId > 0) {
            int height = getResources().getDimensionPixelSize(statusHeightId);
            rootView.findViewById(R.id.status).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        ImageView backgroundImage = rootView.findViewById(R.id.iv_bg);
        waveOne = rootView.findViewById(R.id.iv_wave_1);
        waveTwo = rootView.findViewById(R.id.iv_wave_2);
        faceImage = rootView.findViewById(R.id.iv_face);
        hintText = rootView.findViewById(R.id.tv_hint);
        failureLayout = rootView.findViewById(R.id.layout_failure);
        rootView.findViewById(R.id.btn_reset).setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // The background is the image at the last-index path held by the shared view model.
        backgroundImage.setImageBitmap(BitmapLoader.load(aiViewModel.getLastIndexPath()));
    }

    public final void startAnalysis(final int index) {
        // The dialog stays on screen until the result handler's onCompleted dismisses it.
        final LoadingDialog dialog = new LoadingDialog.Builder(requireContext()).setText("分析中，请稍等").build();
        dialog.showDialog();
        // Sends the result index, the local and network root paths and the collected skin list.
        socketViewModel.processAi(index, aiViewModel.getLocalRootPath(), aiViewModel.getNetAlyRootPath(), aiViewModel.getSkinList())
                .observe(this, res -> handleProgramResult(index, dialog, res));
    }

    public final void setReport(int index, List<ProgramBean> programBeans) {
        // The report result is observed with this fragment's lifecycle and handled by
        // handleReportResult.
        aiViewModel.setReport(index, programBeans).observe(this, this::handleReportResult);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reset) {
            // Retry restores the detection views, hides the failure panel and repeats the
            // 2.5-second delayed start.
            setViewsVisibility(View.VISIBLE);
            failureLayout.setVisibility(View.GONE);
            startDelayedDetect();
        } else if (id == R.id.btn_cancel) {
            // Cancel still runs analysis, passing index 0.
            startAnalysis(0);
        }
    }

    /**
     * Sets the hint, both waves and the face image together; the failure panel is toggled
     * separately by the callers.
     */
    public final void setViewsVisibility(int visibility) {
        hintText.setVisibility(visibility);
        waveOne.setVisibility(visibility);
        waveTwo.setVisibility(visibility);
        faceImage.setVisibility(visibility);
    }

    public final void observeCommands() {
        // Only 03 replies are acted on; other reply types pass through handleReply unchanged.
        socketViewModel.commandLiveData.observe(this, this::handleReply);
    }

    public final void startDelayedDetect() {
        startWaveAnimation();
        // The start command is sent 2.5 seconds after the waves begin.
        socketViewModel.delayTask(2500L, this::sendStartCommand);
    }

    public final void startWaveAnimation() {
        waveOne.startAnimation(waveOneAnimation);
        waveTwo.startAnimation(waveTwoAnimation);
    }

    public final void stopWaveAnimation() {
        // clearAnimation detaches each animation from its view and cancel stops it, so a later
        // startWaveAnimation begins them again.
        waveOne.clearAnimation();
        waveOneAnimation.cancel();
        waveTwo.clearAnimation();
        waveTwoAnimation.cancel();
    }
}

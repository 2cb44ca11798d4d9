/*
 * Drives a Button through a resend countdown: each tick disables it and shows the remaining
 * seconds, and when the run finishes it is enabled again with the finish text. The timer can
 * outlive its button, which autoHandleWhenActivityCreate attaches and
 * autoHandleWhenActivityDestroy detaches. Meanwhile mCount and mAlreadyStart keep the progress, so
 * a newly attached button can show the current state.
 */
package com.torvotia.style.widget;

import android.os.CountDownTimer;
import android.widget.Button;

public class MyCountDownTimer extends CountDownTimer{
    private int mCount;
    private int mSecond;
    private String mCountDownFormatString = "(%s)后重发";
    private String mCountDownFinishString = "获取验证码";
    private int mEnableDrawable;
    private int mUnableDrawable;
    private Button mIndicator;

    private boolean mAlreadyStart = false;

    public MyCountDownTimer(int second, String countDownFormatString, String countDownFinishString, int enableDrawable, int unableDrawable){
        // A non-positive second falls back to 60, so second 0 gives a 60000 ms run with 1000 ms
        // ticks, while mSecond keeps the raw value.
        super((second <= 0 ? 60 : second) * 1000, 1000);
        this.mSecond = second;
        this.mCount = second;
        this.mCountDownFormatString = countDownFormatString;
        this.mCountDownFinishString = countDownFinishString;
        this.mEnableDrawable = enableDrawable;
        this.mUnableDrawable = unableDrawable;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mCount-- ;
        // The label uses the framework's remaining time rather than mCount, so 59400 ms left shows
        // 59.
        unableIndicator((int) (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mCount = 0;
        mAlreadyStart = false;
        enableIndicator();
    }

    private void unableIndicator(int count) {
        if(mIndicator != null){
            mIndicator.setEnabled(false) ;
            mIndicator.setBackgroundResource(mUnableDrawable);
            mIndicator.setText(String.format(mCountDownFormatString, count));
        }
    }

    private void enableIndicator() {
        if(mIndicator != null){
            mIndicator.setEnabled(true) ;
            mIndicator.setText(mCountDownFinishString);
            mIndicator.setBackgroundResource(mEnableDrawable);
        }
    }

    public int getmCount(){
        return  mCount;
    }

    public void autoHandleWhenActivityCreate(Button timer){
        this.mIndicator = timer;
        // While a run is active, the newly attached button gets the disabled look and the stored
        // mCount, so the display resumes where it was.
        if (mCount > 0 && mAlreadyStart) {
            mIndicator.setEnabled(false);
            mIndicator.setBackgroundResource(mUnableDrawable);
            mIndicator.setText(String.format(mCountDownFormatString, mCount));
        }else {
            mIndicator.setEnabled(true);
            mIndicator.setText(mCountDownFinishString);
            mIndicator.setBackgroundResource(mEnableDrawable);
        }
    }

    public void autoHandleWhenActivityDestroy(){
        this.mIndicator = null;
    }

    public void autoHandleRequestStartTimer(){
        // Ignores the request while a run is active and mCount is positive, so repeated taps do
        // not restart the countdown.
        if (mCount <= 0 || !mAlreadyStart) {
            //开启倒计时
            mAlreadyStart = true;
            mCount = mSecond <= 0 ? 60 : mSecond;
            if (mIndicator != null) {
                unableIndicator(mCount);
            }
            this.start();
        }
    }

    public void autoHandleRequestCancelTimer(){
        // Cancelling happens only while a button is attached; with no button attached the timer
        // keeps running.
        if (mIndicator != null) {
            //取消倒计时
            this.cancel();
            mCount = 0;
            mAlreadyStart = false;
            enableIndicator();
        }
    }
}

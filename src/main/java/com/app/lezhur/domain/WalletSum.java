/*
 * Parses the wallet summary from JSON: money amounts arrive as hundredths and are divided by 100,
 * while the withdrawal flag and apply string fall back to false and empty when absent.
 */
package com.app.lezhur.domain;

import org.json.JSONObject;

public class WalletSum {
    private float mSum;
    private boolean mCanTx;
    private String mTxApply;
    private float mSumYue;
    private float mSumLock;
    private float mSumTx;
    private float mTxLock;
    
    public WalletSum(JSONObject jsonData) throws Exception {
        // A raw 250 is read as 250.0, cast to float and divided by 100, giving 2.5; a missing key
        // gives 0.
        mSum = (float)jsonData.optDouble("sum", 0) / 100;
        mCanTx = jsonData.optBoolean("canTixian", false);
        mTxApply = jsonData.optString("tixianapply", "");
        
        mSumYue = (float)jsonData.optDouble("sum_yue", 0) / 100;
        mSumLock = (float)jsonData.optDouble("sum_lock", 0) / 100;
        mSumTx = (float)jsonData.optDouble("sum_tixian", 0) / 100;
        mTxLock = (float)jsonData.optDouble("tixian_lock", 0) / 100;
    }
    
    public float getSum() {
        return mSum;
    }
    
    public float getSumTx() {
        return mSumTx;
    }
    
    public float getTxLock() {
        return mTxLock;
    }
    
    public float getSumYue() {
        return mSumYue;
    }
    
    public float getSumLock() {
        return mSumLock;
    }
    
    public boolean isCanTx() {
        return mCanTx;
    }
    
    public String getTxApply() {
        return mTxApply;
    }
}

/*
 * Wraps a Play Billing client that reads the user's subscription purchases and stores a premium
 * flag. Call startConnection and let setup finish before checkSubscriptionStatus. The check runs
 * asynchronously and writes its result as the boolean "isPremium" in the private "MyAppPrefs"
 * preferences, where other code can read it. Call endConnection when the client is no longer
 * needed.
 */
package com.bf.sewflowmate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public class BillingManager {
    private BillingClient billingClient;
    /**
     * Kept so the async purchase callback can open SharedPreferences after the constructor has
     * returned.
     */
    private Context context;

    public BillingManager(Context context) {
        this.context = context;
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchases) -> {
                })
                .enablePendingPurchases()
                .build();
    }

    public void startConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Подключение успешно
                    Log.d("Billing", "Setup finished");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void checkSubscriptionStatus() {
        // The result arrives later in this callback, so the stored flag is not updated when this
        // method returns.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, purchases) -> {
            // Starts false, so an empty purchase list stores false and overwrites an earlier true.
            boolean isPremiumActive = false;
            // Премиум при оплаченной покупке, подтверждённой или ещё нет
            for (Purchase purchase : purchases) {
                // Pending purchases don't count; the first purchased one is enough and ends the
                // loop.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    isPremiumActive = true;
                    break;
                }
            }

            // Сохраняем статус подписки в SharedPreferences
            SharedPreferences prefs = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("isPremium", isPremiumActive).apply();
        });
    }

    public void endConnection() {
        billingClient.endConnection();
    }
}

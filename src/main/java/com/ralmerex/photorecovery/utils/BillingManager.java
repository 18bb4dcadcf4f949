package com.ralmerex.photorecovery.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.m_2;
import com.ralmerex.photorecovery.MyApplication;
import com.ralmerex.photorecovery.billing.ConfigRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BillingManager {

    private static BillingManager instance;

    private com.android.billingclient.api.a billingClient;

    private List<String> skuIds = Arrays.asList("download_1_year",
            "download_1_month",
            "download_1_week");

    public ArrayList<com.android.billingclient.api.h_2> skuDetailsList;

    ConfigRepository purchaseStore;

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void syncSubscriptions() {
        if (billingClient != null) {
            com.android.billingclient.api.f_2.a purchasesResult;
            purchasesResult = billingClient.a("subs");

            if (purchasesResult.a() != null && purchasesResult.a().size() > 0) {

                purchaseStore.setPurchased(true);
                org.greenrobot.eventbus.c_2.c().a(new BusMessage("UPDATE_PURCHASE", null));

            } else {
                purchaseStore.setPurchased(false);
                org.greenrobot.eventbus.c_2.c().a(new BusMessage("UPDATE_PURCHASE", null));
            }
        }
    }

    public void launchPurchaseFlow(Activity activity, com.android.billingclient.api.h_2 skuDetails) {
        if (billingClient != null) {
            String skuId = skuIds.get(2);
            if (skuDetails != null) {
                skuDetails.c();
            }
            billingClient.a(activity, com.android.billingclient.api.d_2.l().a(skuDetails).a());
        }
    }

    public void startBillingConnection(Context context) {
        MyApplication.getInstance().getAppComponent().inject(this);
        com.android.billingclient.api.a.a_2 builder = com.android.billingclient.api.a.a(context);
        builder.a((billingResult, list) -> {
            if (list != null && list.size() > 0) {
                for (com.android.billingclient.api.f_2 skuDetails : list) {
                    String sku = skuDetails.toString();
                    m_2.a("onPurchasesUpdated = skuID: "+sku);
                    purchaseStore.setPurchased(true);
                    org.greenrobot.eventbus.c_2.c().a(new BusMessage("UPDATE_PURCHASE", null));
                }
            }
        });

        builder.b();
        billingClient = builder.a();
        billingClient.a(new com.android.billingclient.api.c_2() {

            @Override
            public void a() {
                m_2.a("onBillingServiceDisconnected");
            }

            @Override
            public void a(com.android.billingclient.api.e_2 billingResult) {
                int responseCode = billingResult.a();
                if (responseCode == 0) {
                    syncSubscriptions();
                    querySkuDetails();
                } else {
                    m_2.a("onBillingSetupFinished: NOT OK");
                }
            }
        });
    }

    public void querySkuDetails() {
        if (billingClient != null) {
            com.android.billingclient.api.i_2.a skuDetailsParamsBuilder =
                    com.android.billingclient.api.i_2.d();
            skuDetailsParamsBuilder.a(skuIds);
            skuDetailsParamsBuilder.a("subs");
            billingClient.a(skuDetailsParamsBuilder.a(),
                new com.android.billingclient.api.j_2() {
                    @Override
                    public void a(com.android.billingclient.api.e_2 billingResult,
                                  List<com.android.billingclient.api.h_2> skuDetailsList) {
                        if (billingResult.a() == 0 && skuDetailsList != null) {
                            BillingManager.this.skuDetailsList = new ArrayList<>(skuDetailsList);
                            sortSkuDetails();
                            org.greenrobot.eventbus.c_2.c().a(new BusMessage("UPDATE_SKU_LIST", null));
                        } else {
                            m_2.a("onSkuDetailsResponse != OK");
                        }
                    }
                });

        }
    }

    public ArrayList<com.android.billingclient.api.h_2> getSkuDetails() {
        if (skuDetailsList == null) {
            querySkuDetails();
        } else {
            m_2.a("skuDetailsList size: " + skuDetailsList.size());
        }

        return skuDetailsList;
    }

    public void sortSkuDetails() {
        Collections.sort(skuDetailsList, new Comparator<com.android.billingclient.api.h_2>() {
            @Override
            public int compare(com.android.billingclient.api.h_2 details1, com.android.billingclient.api.h_2 details2) {
                return details1.b() > details2.b() ? 1 : -1;
            }
        });
    }
}

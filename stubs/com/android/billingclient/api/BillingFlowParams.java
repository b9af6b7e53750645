// Stand-in for the Play Billing library (com.android.billingclient.api), a billing service that is not rebuilt here:
// what a purchase flow buys, and for whom.
package com.android.billingclient.api;

public final class BillingFlowParams {
    final SkuDetails mSkuDetails;
    final String mObfuscatedAccountId;
    final String mObfuscatedProfileId;

    private BillingFlowParams(Builder builder) {
        mSkuDetails = builder.mSkuDetails;
        mObfuscatedAccountId = builder.mObfuscatedAccountId;
        mObfuscatedProfileId = builder.mObfuscatedProfileId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails mSkuDetails;
        private String mObfuscatedAccountId;
        private String mObfuscatedProfileId;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mSkuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            mObfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String obfuscatedProfileId) {
            mObfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        /**
         * Builds with no checks, so a missing SkuDetails leaves null, unlike Play Billing, which
         * throws IllegalArgumentException.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }
}

/*
 * A value object for a payment result. It is filled through its Builder or copied from a
 * VivoPayInfo. It exposes getters for the order numbers and the result code, and toString prints
 * every field.
 */
package com.vivo.unionsdk.open;

/**
 * The result of a payment as the game's pay callback receives it.
 */
public class OrderResultInfo {
    private String transNo;
    private String cpOrderNumber;
    private String productPrice;
    private int resultCode;

    public static class Builder {
        /**
         * The builder fills this single instance and build returns it, so builder calls made after
         * build still change the returned object.
         */
        private final OrderResultInfo info = new OrderResultInfo();

        public Builder transNo(String transNo) {
            info.transNo = transNo;
            return this;
        }

        public Builder cpOrderNumber(String cpOrderNumber) {
            info.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder productPrice(String productPrice) {
            info.productPrice = productPrice;
            return this;
        }

        public Builder resultCode(int resultCode) {
            info.resultCode = resultCode;
            return this;
        }

        public OrderResultInfo build() {
            return info;
        }
    }

    /**
     * Copies the vivo transaction number, the game's order number and the amount into
     * productPrice. resultCode is not set here, so it stays 0.
     */
    public static OrderResultInfo fromOrderResultInfo(VivoPayInfo payInfo) {
        return new Builder().transNo(payInfo.getTransNo()).cpOrderNumber(payInfo.getCpOrderNo())
                .productPrice(payInfo.getOrderAmount()).build();
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "OrderResultInfo{transNo=" + transNo + ", cpOrderNumber=" + cpOrderNumber + ", productPrice=" + productPrice
                + ", resultCode=" + resultCode + "}";
    }
}

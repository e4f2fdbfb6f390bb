/*
 * Holds one food item line as public fields: place, item, names, description, price, quantity,
 * creator and an optional promo id and type.
 */
package com.cyvitia.gx.rider.server.model_v2_1.food;

import android.support.annotation.Keep;

public class FoodJson {
    @Keep
    public String m_place_id;
    @Keep
    public String m_item_id;
    @Keep
    public String name_en;
    @Keep
    public String name_lo;
    @Keep
    public String description;
    @Keep
    public float price;
    @Keep
    public int quantity;
    @Keep
    public String t_item_promo_id;
    @Keep
    public String promo_type;
    @Keep
    public String m_user_created_id;

    /**
     * Without a promo, the two promo fields are set to empty strings rather than left null.
     */
    public FoodJson(String m_place_id, String m_item_id, String name_en, String name_lo, String description, float price, int quantity, String m_user_created_id) {
        this.m_place_id = m_place_id;
        this.m_item_id = m_item_id;
        this.name_en = name_en;
        this.name_lo = name_lo;
        this.description = description;
        this.price = price;
        this.quantity = quantity;
        this.m_user_created_id = m_user_created_id;
        this.t_item_promo_id = "";
        this.promo_type = "";
    }

    /**
     * The promo id and type are stored exactly as passed, so a null argument stays null here.
     */
    public FoodJson(String m_place_id, String m_item_id, String name_en, String name_lo, String description, float price, int quantity, String m_user_created_id, String t_item_promo_id, String promo_type) {
        this.m_place_id = m_place_id;
        this.m_item_id = m_item_id;
        this.name_en = name_en;
        this.name_lo = name_lo;
        this.description = description;
        this.price = price;
        this.quantity = quantity;
        this.m_user_created_id = m_user_created_id;
        this.t_item_promo_id = t_item_promo_id;
        this.promo_type = promo_type;
    }
}

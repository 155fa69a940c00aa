/*
 * Holds a bet submission: a bet number, a game id, a source value and a list of bet lines, each
 * line with its own number, mode, money, unit, multiple, rule id and zhushu. Static helpers parse
 * JSON arrays of either type with a plain Gson. toString goes the other way and serializes the
 * whole object, bet lines included, through a Gson that registers GsonDoubleAdapter for boxed
 * Double values.
 */
package com.obvalia.library_middle.game.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.obvalia.library_base.util.DecimalFormatUtils;
import com.obvalia.library_base.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BettingConfirmInputBean {

    private String bet_no;
    private int game_id;
    /**
     * Defaults to 2. The class has an implicit no-argument constructor, so Gson runs this
     * initializer and a parsed object with no "source" key keeps 2 instead of 0.
     */
    private int source =2;
    private List<BetsBean> bet_numbers;

    /**
     * Parses a JSON array into an ArrayList of this class. Gson returns null for null input and
     * throws JsonSyntaxException on malformed JSON.
     */
    public static List<BettingConfirmInputBean> arrayBettingConfirmInputBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // drop from a plain class literal.
        Type listType = new TypeToken<ArrayList<BettingConfirmInputBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getBet_no() {
        return bet_no;
    }

    public void setBet_no(String bet_no) {
        this.bet_no = bet_no;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public List<BetsBean> getBet_numbers() {
        return bet_numbers;
    }

    public void setBet_numbers(List<BetsBean> bet_numbers) {
        this.bet_numbers = bet_numbers;
    }


    /**
     * One bet line inside bet_numbers. Its fields map to JSON keys by their exact names, because
     * no naming policy is set.
     */
    public static class BetsBean {
        private String bet_no;
        private String bet_number;
        private int mode;
        private double money;
        private double money_unit;
        private int multiple;
        private int rule_id;
        private int zhushu;

        /**
         * Same parsing as the outer helper, but for a bare array of bet lines.
         */
        public static List<BetsBean> arrayBetsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<BetsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getBet_no() {
            return bet_no;
        }

        public void setBet_no(String bet_no) {
            this.bet_no = bet_no;
        }

        public String getBet_number() {
            return bet_number;
        }

        public void setBet_number(String bet_number) {
            this.bet_number = bet_number;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getMoney_unit() {
            return money_unit;
        }

        public void setMoney_unit(double money_unit) {
            this.money_unit = money_unit;
        }

        public int getMultiple() {
            return multiple;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public int getRule_id() {
            return rule_id;
        }

        public void setRule_id(int rule_id) {
            this.rule_id = rule_id;
        }

        public int getZhushu() {
            return zhushu;
        }

        public void setZhushu(int zhushu) {
            this.zhushu = zhushu;
        }
    }

    @Override
    public String toString() {
        // A fresh Gson with the adapter on Double is built on each call. The string returned is
        // therefore the JSON form of this object and its bet lines, not a debug description.
        Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new GsonDoubleAdapter()).create();
        return gson.toJson(this);
    }

    /**
     * double类型先经DecimalFormatUtils格式化再写入，只用于序列化
     */
    private class GsonDoubleAdapter extends TypeAdapter<Double> {

        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            // A null Double is written as JSON null and never reaches the formatter.
            if (value == null) {
                out.nullValue();
                return;
            }
            // 按DecimalFormatUtils格式化
          Double  num = Double.parseDouble(DecimalFormatUtils.format(value));
            LogUtil.d("wwl","Number num ="+num);
            out.value(num);
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            return null;
        }
    }
}

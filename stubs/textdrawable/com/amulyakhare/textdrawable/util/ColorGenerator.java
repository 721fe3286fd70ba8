/*
 * Stand-in for the TextDrawable library's ColorGenerator, which no registry reachable here
 * serves: MATERIAL.getRandomColor() picks one of a few fixed colours at random.
 */
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xffe57373, 0xff64b5f6, 0xff4db6ac, 0xff9575cd, 0xffff8a65, 0xff81c784});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}

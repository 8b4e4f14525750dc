package com.pelvelin.GameObjects;

/**
 * One level as read from data/niveles/Data_xx.json: the picture's path and, for each word, its
 * text, its first cell (row * 11 + column of the grid) and whether it runs across or down.
 */
public class Puzzle {

    public String imagen;
    public String[] palabras;
    public int[] inicio;
    public boolean[] horizontal;
}

/*
 * Immutable player entry, built in one constructor call and read through Get getters, with no
 * setters. FP selects the photo source (0 external profile picture, 1 personalized). GetFoto
 * returns FP while GetImage returns ImageDrawable, and Vip is stored as passed.
 */
package com.alronia.trucouruguayo;

public class Jugador {
    private String ID,Nombre,Genero;
    private int  Flor,Puntos,ImageDrawable,FP,Vip;

    public Jugador(String ID,String Nombre,String Genero,int Flor,int Puntos,int ImageDrawable,int FP, int Vip) {
        this.ID=ID;
        this.Nombre=Nombre;
        this.Genero=Genero;
        this.Flor=Flor;
        this.Puntos=Puntos;
        this.ImageDrawable=ImageDrawable;
        this.FP=FP; 	// FP = 0 -> Foto Facebook, FP = 1 -> Foto Personalizada
        this.Vip=Vip;   //Si es usuario Vip
    }

    //Getters


    public String GetID() {
        return ID;
    }

    public String GetNombre() {
        return Nombre;
    }

    public String GetGenero() {
        return Genero;
    }

    public int GetFlor() {
        return Flor;
    }

    public int GetPuntos() {
        return Puntos;
    }

    public int GetImage(){
        return ImageDrawable;
    }

    public int GetFoto(){
        return FP;
    }

    public int GetVip() { return Vip; }

}

/*
 * Immutable ranking row holding counts, position, a registration date and flags; one constructor
 * fills it and getters read it. The constructor takes Jugados before Puntos and FecRegis after FP,
 * unlike JugadorRanking, so callers must pass arguments in exactly this order. FecRegis is stored
 * in FecRegistro. Per the constructor comments, FP is 0 or 1 for the photo source and Vip is 1 for
 * VIP and 0 otherwise; GetFoto returns FP.
 */
package com.alronia.trucouruguayo;

public class JugadorRankMesas {
    private String ID,Nombre, FecRegistro;
    private int Jugados,Puntos,Ganados,Abandonos,Denuncias,ImageDrawable,FP,Posicion,Vip;

    public JugadorRankMesas(String ID,String Nombre,int Jugados,int Puntos,int Ganados,int Abandonos,int Denuncias,int ImageDrawable,int FP,String FecRegis,int Posicion, int Vip) {
        this.ID=ID;
        this.Nombre=Nombre;
        this.Jugados=Jugados;
        this.Puntos=Puntos;
        this.Ganados=Ganados;
        this.Abandonos=Abandonos;
        this.Denuncias=Denuncias;
        this.ImageDrawable=ImageDrawable;
        this.FP=FP; 	// FP = 0 -> Foto Facebook, FP = 1 -> Foto Personalizada
        this.Posicion=Posicion;
        this.FecRegistro=FecRegis;
        this.Vip=Vip;  // Si es Vip 1 sino 0
    }

    //Getters


    public String GetID() {
        return ID;
    }

    public String GetNombre() {
        return Nombre;
    }

    public int GetPuntos() {
        return Puntos;
    }

    public int GetGanados() {
        return Ganados;
    }

    public int GetAbandonos() {
        return Abandonos;
    }

    public int GetDenuncias() {
        return Denuncias;
    }

    public int GetImage(){
        return ImageDrawable;
    }

    public int GetFoto(){
        return FP;
    }

    public int GetJugados() {
        return Jugados;
    }

    public int GetPosicion() {
        return Posicion;
    }

    public String GetFecRegistro() {
        return FecRegistro;
    }

    public int GetVip() {
        return Vip;
    }

}

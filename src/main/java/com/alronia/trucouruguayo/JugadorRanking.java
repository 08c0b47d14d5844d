/*
 * Immutable ranking row without a date or Denuncias; one constructor fills it and getters read it.
 * Its constructor takes Puntos before Jugados, the reverse of JugadorRankMesas, so the argument
 * order must be checked when switching between the two. FP picks the photo source and GetFoto
 * returns it, while GetImage returns ImageDrawable.
 */
package com.alronia.trucouruguayo;

public class JugadorRanking {
    private String ID,Nombre;
    private int Puntos,Jugados,Ganados,Abandonos,ImageDrawable,FP,Posicion,Vip;

    public JugadorRanking(String ID,String Nombre,int Puntos,int Jugados,int Ganados,int Abandonos,int ImageDrawable,int FP,int Posicion,int Vip) {
        this.ID=ID;
        this.Nombre=Nombre;
        this.Puntos=Puntos;
        this.Jugados=Jugados;
        this.Ganados=Ganados;
        this.Abandonos=Abandonos;
        this.ImageDrawable=ImageDrawable;
        this.FP=FP; 	// FP = 0 -> Foto Facebook, FP = 1 -> Foto Personalizada
        this.Posicion=Posicion;
        this.Vip=Vip;   // Si es Vip = 1 o 0 no vip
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

    public int GetJugados() {
        return Jugados;
    }

    public int GetGanados() {
        return Ganados;
    }

    public int GetAbandonos() {
        return Abandonos;
    }

    public int GetImage(){
        return ImageDrawable;
    }

    public int GetFoto(){
        return FP;
    }

    public int GetPosicion() {
        return Posicion;
    }

    public int GetVip() { return Vip; }

}

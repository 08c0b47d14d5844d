/*
 * Immutable pair of ID and Nombre, set in the constructor and read only through getters.
 */
package com.alronia.trucouruguayo;

public class JugadorBloqueado {
    private String ID,Nombre;

    public JugadorBloqueado(String ID,String Nombre) {
        this.ID=ID;
        this.Nombre=Nombre;
    }

    //Getters

    public String GetID() {
        return ID;
    }

    public String GetNombre() {
        return Nombre;
    }

}

/*
 * Immutable record of one online table as listed to a player. It holds the id, name and gender of
 * each of the four seats (creator, partner and two opponents), the table's name, password, point
 * goal, full flag and VIP-only flag. It also holds the id, name and gender of the player viewing
 * the list. All values are set once in the constructor and only read through getters.
 */
package com.alronia.trucouruguayo;

public class Mesa {
    private String IdCreador,NombreCreador,IdCompa,NombreCompa,IdContD,NombreContD,IdContI,NombreContI,Password,NombreMesa,IDSolicitante,NombreSolicitante;
    private int NroMesa,GenCreador,GenCompa,GenContD,GenContI,Meta,snllena,GeneroSolicitante,SoloVip;

    /**
     * Arguments go in seat order, each seat as id, name, gender: creator, partner, ContD, ContI.
     * Then come the password, goal, full flag, table name, the viewer's id, name and gender, and
     * last the VIP flag. Many neighbouring parameters share a type, so a swapped argument still
     * compiles.
     */
    public Mesa(int c,String idc,String nc,int gc,String idco,String nco,int gco,String idcd,String ncd,int gcd,String idci,String nci,int gci,String p,int m,int ll,String nm,String MiId,String Nombre,int iMiGenero,int vip) {
        this.NroMesa=c;
        this.IdCreador=idc;
        this.NombreCreador=nc;
        this.GenCreador=gc;
        this.IdCompa=idco;
        this.NombreCompa=nco;
        this.GenCompa=gco;
        this.IdContD=idcd;
        this.NombreContD=ncd;
        this.GenContD=gcd;
        this.IdContI=idci;
        this.NombreContI=nci;
        this.GenContI=gci;
        this.Password=p;
        this.Meta=m;        // 20, 30 o 40 puntos
        this.snllena=ll;    // 1 = mesa llena
        this.NombreMesa=nm;
        this.IDSolicitante=MiId;    // quien mira la lista
        this.NombreSolicitante=Nombre;
        this.GeneroSolicitante=iMiGenero;
        this.SoloVip=vip;   // -1 = solo jugadores VIP
    }

    //Getters


    public int GetNroMesa() { return NroMesa; }

    public String GetIDSolicitante() { return IDSolicitante; }

    public String GetNombreSolicitante() { return NombreSolicitante; }

    public int GetGeneroSolicitante() { return GeneroSolicitante; }

    public String GetIdCreador() { return IdCreador; }

    public String GetIdCompa() { return IdCompa; }

    public String GetIdContD() { return IdContD; }

    public String GetIdContI() { return IdContI; }

    public String GetNombreCreador() { return NombreCreador; }

    public String GetNombreCompa() { return NombreCompa; }

    public String GetNombreContD() { return NombreContD; }

    public String GetNombreContI() { return NombreContI; }

    public int GetGenCreador() { return GenCreador; }

    public int GetGenCompa() { return GenCompa; }

    public int GetGenContD() { return GenContD; }

    public int GetGenContI() { return GenContI; }

    public String GetNombreMesa() { return NombreMesa; }

    public String GetPassword() { return Password; }

    public int GetMeta() { return Meta; }

    public int Getsnllena() { return snllena; }

    public int GetSoloVip() { return SoloVip; }

}

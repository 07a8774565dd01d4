package Package;

public class C_Donnee{
    String  Initiale ; // Objet de la donnee : initiale du mot avant echantillonnage
    String  Ipu      ; // Objet de la donnee : unite foncionnelle si echantillonnage (UC, CI, IPU... pas de mesure)
    double  IntDeb   ; // Debut de l'intervale de la donnee
    double  IntFin   ; // Fin de l'intervale de la donnee

    /**
     * Values are stored as given, with no check that IntDeb precedes IntFin and null strings
     * accepted.
     */
    public C_Donnee(String _Initiale, String _Ipu, double _IntDeb, double _IntFin){
        IntDeb   = _IntDeb  ;
        IntFin   = _IntFin  ;
        Initiale = _Initiale;
        Ipu      = _Ipu     ;
    }// Fct
}

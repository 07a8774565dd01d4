package Package;

public class C_Objet {
    
    // C_localization est une structure de donnees contenant une localisation (debut, fin)
    private class C_Localization {
        double start;
        double end  ;
    }
    
    // variables de la classe c_Objet
    private       C_Localization  loc   = new C_Localization();
    private       String          label                       ;
			
    //CONSTRUCTEUR la classe c_objet
    C_Objet(double s, double e, String l){
        this.loc.start  = s;
        this.loc.end    = e;
        this.label      = l;
    }
    /**
     * Bounds of -1 mark an object built from a label alone, with no localization.
     */
    C_Objet(String l){
        this.loc.start  = -1;
        this.loc.end    = -1;
        this.label      = l ;
    }

    // ACCESSEUR : Get en lecture
    public double getStart(){ return     this.loc.start;}
    public double getEnd()  { return     this.loc.end  ;}
    public String getLabel(){ return     this.label    ;}

    // ACCESSEUR : Set en ecriture
    public void setStart(Double s)  {    this.loc.start = s;}
    public void  setEnd (Double e)  {    this.loc.end   = e;}
    public void setLabel(String l)  {    this.label     = l;}

    // DEBUG()
    public void print(){
        System.out.println("Objet : "       + this.label    );
        System.out.println("     - loc.start = " + this.loc.start);
        System.out.println("     - loc.end   = " + this.loc.end  );
    }
}

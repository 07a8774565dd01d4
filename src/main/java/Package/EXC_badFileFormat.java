/*
 * Checked exception carrying only a message; callers must declare or catch it.
 */
package Package;

class EXC_badFileFormat extends Exception {
    private static final long serialVersionUID = 1L;

    public EXC_badFileFormat(String message){ 
        super(message); 
    }// Fct
}

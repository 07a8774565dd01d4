/*
 * Checks Outils > Syntaxe: the window runs CompilateurTOE on each open file and shows each log in
 * its own tab, named after the file, listing only the intervals whose brackets do not match.
 */
package Package;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Outils > Syntaxe lance CompilateurTOE.jar (celui de stubs/, dans target/) et montre son journal
public class SyntaxeTest {

	@ClassRule
	public static TemporaryFolder dossier = new TemporaryFolder();

	@BeforeClass
	public static void demarrer() throws Exception {
		Fenetre.demarrer();
	}

	static void syntaxe() throws Exception {
		// The menu item is enabled only once a file is open, so each test opens its files first.
		assertTrue(C_Interface.Syntaxe.isEnabled());
		SwingUtilities.invokeAndWait(() -> C_Interface.Syntaxe.doClick());
	}

	@Test
	public void unFichierMontreSeulementLIntervalleFautif() throws Exception {
		Fenetre.ouvrir(Fenetre.textGrid(dossier.getRoot(), "ABun.TextGrid", 0, 1, "bien (ferme) [ici]", 1, 2.5, "mal (ferme]"));
		syntaxe();
		String[] lignes = C_Interface.AreaErreurFichier1.getText().split("\n");
		assertEquals(1, lignes.length);
		// Intervals count from 1, and the bounds print as Java prints doubles, 1 as "1.0".
		assertTrue(lignes[0].startsWith("Intervalle 2 [1.0 - 2.5] \"mal (ferme]\""));
		assertTrue(C_Interface.Onglets.indexOfTab(" Erreurs Syntaxe ABun.TextGrid") >= 0);
	}

	@Test
	public void deuxFichiersOntChacunLeurOnglet() throws Exception {
		File ab = Fenetre.textGrid(dossier.getRoot(), "ABdeux.TextGrid", 0, 1, "(a", 1, 2, "b");
		File cd = Fenetre.textGrid(dossier.getRoot(), "CDdeux.TextGrid", 0, 1.5, "c", 1.5, 2, "d}");
		Fenetre.ouvrir(ab, cd);
		syntaxe();
		assertTrue(C_Interface.AreaErreurFichier1.getText().startsWith("Intervalle 1 [0.0 - 1.0] \"(a\""));
		assertTrue(C_Interface.AreaErreurFichier2.getText().startsWith("Intervalle 2 [1.5 - 2.0] \"d}\""));
		// "c" has no bracket, so the second log holds only the "d}" line.
		assertEquals(1, C_Interface.AreaErreurFichier2.getText().split("\n").length);
		assertTrue(C_Interface.Onglets.indexOfTab(" Erreurs Syntaxe CDdeux.TextGrid") >= 0);
	}
}

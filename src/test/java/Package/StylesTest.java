/*
 * Exercises the style and search tools of the window on one four-line file, opened again before
 * every test. It covers colouring, bold and underline of the text between a pair of delimiters
 * typed in a field, removal of all styles, search with highlighting, and the messages for invalid
 * input. Each test fills a field and clicks its button on the event thread. It then checks either
 * the status bar or the markup in column 3 of the table.
 */
package Package;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Couleur, gras, souligne, Enlever et recherche dans la table, un fichier ouvert dans la fenetre
public class StylesTest {

	@ClassRule
	public static TemporaryFolder dossier = new TemporaryFolder();

	static C_Interface fenetre;

	@BeforeClass
	public static void demarrer() throws Exception {
		Fenetre.demarrer();
		// The fields are static, but the buttons are read through this instance, the window that
		// main created.
		fenetre = (C_Interface) Frame.getFrames()[0];
	}

	@Before
	public void ouvrir() throws Exception {
		// Row 0 holds a closed pair, row 1 an opening "[" with no closing bracket, row 2 a pair at
		// its start and row 3 no bracket at all.
		Fenetre.ouvrir(Fenetre.textGrid(dossier.getRoot(), "ABlocuteur.TextGrid", 0, 1, "bonjour [tout] le monde", 1, 2, "il dit [oui", 2, 3,
				"[non] merci", 3, 4, "rien"));
	}

	static void cliquer(JTextField champ, String texte, JButton bouton) throws Exception {
		// Both steps run in one event-thread task, so the button always sees the new text.
		SwingUtilities.invokeAndWait(() -> {
			champ.setText(texte);
			bouton.doClick();
		});
	}

	static String barre() {
		return C_Interface.BarreEtat.getText();
	}

	@Test
	public void couleurGrasEtSouligneEntourentLeMotif() throws Exception {
		cliquer(C_Interface.FieldCouleur, "[]", fenetre.BoutonCouleur);
		assertEquals(" Ensemble [ ] mis en couleur", barre());
		cliquer(C_Interface.FieldGras, "[]", fenetre.BoutonGras);
		cliquer(C_Interface.FieldSouligne, "[]", fenetre.BoutonSouligne);
		// The styles nest with colour outermost, then bold, then underline, around the whole
		// "[tout]".
		assertTrue(Fenetre.cellule(0).contains(C_Interface.BaliseDebCouleur + "<b><u>[tout]</u></b>" + C_Interface.BaliseFinCouleur));
	}

	@Test
	public void enleverRetireTousLesStyles() throws Exception {
		cliquer(C_Interface.FieldCouleur, "[]", fenetre.BoutonCouleur);
		cliquer(C_Interface.FieldRecherche, "on", fenetre.BoutonRecherche);
		SwingUtilities.invokeAndWait(() -> fenetre.BoutonEnlever.doClick());
		// After Enlever, row 0 is back to its plain label inside the general tags: both colour and
		// highlight are gone.
		assertEquals(C_Interface.BaliseDebGenerale + "bonjour [tout] le monde" + C_Interface.BaliseFinGenerale, Fenetre.cellule(0));
	}

	@Test
	public void rechercheTrouveeEtNonTrouvee() throws Exception {
		cliquer(C_Interface.FieldRecherche, "on", fenetre.BoutonRecherche);
		// "on" occurs in rows 0 and 2 only, and row 2 must show it highlighted.
		assertEquals(" Recherche trouvée 2 fois", barre());
		assertTrue(Fenetre.cellule(2).contains(C_Interface.BaliseDebSurligne + "on" + C_Interface.BaliseFinSurligne));
		cliquer(C_Interface.FieldRecherche, "zut", fenetre.BoutonRecherche);
		assertEquals(" Recherche non trouvée", barre());
	}

	@Test
	public void saisiesInvalidesEtAide() throws Exception {
		cliquer(C_Interface.FieldCouleur, "[", fenetre.BoutonCouleur);
		// A lone "[" is refused for colour and blanks are refused for search; the two messages
		// differ in their accents, and each assertion checks its own spelling.
		assertTrue(barre().startsWith(" Veuillez rentrer des donnees valides"));
		cliquer(C_Interface.FieldRecherche, "  ", fenetre.BoutonRecherche);
		assertEquals(" Veuillez rentrer des données valides", barre());
		SwingUtilities.invokeAndWait(() -> C_Interface.Apropos.doClick());
		assertTrue(barre().contains("Version 1.1"));
	}

	@Test
	public void uneLigneNonFermeeNeChangePasLaSuivante() throws Exception {
		cliquer(C_Interface.FieldCouleur, "[]", fenetre.BoutonCouleur);
		// Row 1 opens a colour with no closing "]"; row 2 must still get its own pair of colour
		// tags, with nothing carried over.
		assertEquals(C_Interface.BaliseDebGenerale + C_Interface.BaliseDebCouleur + "[non]" + C_Interface.BaliseFinCouleur + " merci"
				+ C_Interface.BaliseFinGenerale, Fenetre.cellule(2));
	}

	@Test
	public void rechercheEtCouleurGardentChacuneLeursBalises() throws Exception {
		cliquer(C_Interface.FieldCouleur, "[]", fenetre.BoutonCouleur);
		cliquer(C_Interface.FieldRecherche, "mo", fenetre.BoutonRecherche);
		assertTrue(Fenetre.cellule(0).contains(C_Interface.BaliseDebCouleur + "[tout]" + C_Interface.BaliseFinCouleur));
		cliquer(C_Interface.FieldCouleur, "[]", fenetre.BoutonCouleur);
		// Colouring again after a search must keep the highlight tags already in place.
		assertTrue(Fenetre.cellule(0).contains(C_Interface.BaliseDebSurligne + "mo" + C_Interface.BaliseFinSurligne));
	}

	@Test
	public void laRechercheIgnoreLeTexteDesBalises() throws Exception {
		cliquer(C_Interface.FieldCouleur, "[]", fenetre.BoutonCouleur);
		cliquer(C_Interface.FieldRecherche, "on", fenetre.BoutonRecherche);
		// The colour tags added first must not change the count found without them.
		assertEquals(" Recherche trouvée 2 fois", barre());
		assertTrue(Fenetre.cellule(0).contains(C_Interface.BaliseDebCouleur + "[tout]"));
		// Where no "]" follows, the colour start tag runs up to the general end tag, with no
		// colour end tag added.
		assertEquals(C_Interface.BaliseDebGenerale + "il dit " + C_Interface.BaliseDebCouleur + "[oui" + C_Interface.BaliseFinGenerale,
				Fenetre.cellule(1));
	}
}

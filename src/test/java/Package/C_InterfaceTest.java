/*
 * Drives the one application window through Fenetre. It opens one or two TextGrid files, checks
 * the table built from them, edits labels, saves, and rereads the saved files with C_TextGrid. It
 * also checks the error paths for a file that is not a TextGrid and for a path that can no longer
 * be written. Tests run in name order because they share the window that main starts once, and
 * each opening replaces the table of the one before. The locuteur helpers rewrite their file on
 * every call, so labels saved by one test do not carry into the next.
 */
package Package;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

// Ouvrir, modifier et enregistrer, dans la fenetre lancee par main. Les tests s'enchainent dans
// l'ordre de leurs noms : chaque ouverture suit la precedente dans la meme fenetre
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class C_InterfaceTest {

	/**
	 * One folder for the whole class, kept until the last test has run.
	 */
	@ClassRule
	public static TemporaryFolder dossier = new TemporaryFolder();

	@BeforeClass
	public static void demarrer() throws Exception {
		Fenetre.demarrer();
	}

	File locuteurAB() throws Exception {
		// Four intervals, yet the tests expect three rows with "bonjour" first: the "gpf_1"
		// interval is not shown in the table, but the save test finds it unchanged in the file.
		return Fenetre.textGrid(dossier.getRoot(), "ABlocuteur.TextGrid", 0, 0.5, "gpf_1", 0.5, 1.2, "bonjour", 1.2, 2.0, "ca va",
				2.0, 3.1, "au revoir");
	}

	File locuteurCD() throws Exception {
		return Fenetre.textGrid(dossier.getRoot(), "CDlocuteur.TextGrid", 0, 0.9, "salut", 0.9, 1.5, "gpf_2", 1.5, 2.6, "et toi");
	}

	@Test
	public void a_demarrage() {
		// Assumes the window created by main is the first frame of the JVM.
		assertEquals("Editeur de Transcriptions - version 1.0", ((Frame) Frame.getFrames()[0]).getTitle());
		// Before any file is opened, both menus are disabled; b_ouvrirUnFichier checks that Outils
		// becomes enabled once a file is open.
		assertFalse(C_Interface.Outils.isEnabled());
		assertFalse(C_Interface.Divers.isEnabled());
	}

	@Test
	public void b_ouvrirUnFichier() throws Exception {
		Fenetre.ouvrir(locuteurAB());
		assertEquals(3, Fenetre.table().getRowCount());
		assertTrue(Fenetre.cellule(0).contains("bonjour"));
		assertTrue(Fenetre.cellule(2).contains("au revoir"));
		assertTrue(C_Interface.BarreEtat.getText().contains("ABlocuteur.TextGrid (3)"));
		assertTrue(C_Interface.Outils.isEnabled());
	}

	@Test
	public void c_ouvrirDeuxFichiersMelangesDansLOrdre() throws Exception {
		Fenetre.ouvrir(locuteurAB(), locuteurCD());
		// Rows of both files are merged by start time: salut 0, bonjour 0.5, ca va 1.2, et toi
		// 1.5, au revoir 2.0. Column 2 holds the speaker prefix, and column 0 is blue for AB rows
		// and red for CD rows.
		String[] attendu = { "CD salut", "AB bonjour", "AB ca va", "CD et toi", "AB au revoir" };
		assertEquals(attendu.length, Fenetre.table().getRowCount());
		for (int i = 0; i < attendu.length; i++) {
			String couleur = attendu[i].startsWith("AB") ? "color: blue" : "color: red";
			assertTrue(Fenetre.table().getValueAt(i, 2).toString().contains(attendu[i].substring(0, 2)));
			assertTrue(Fenetre.table().getValueAt(i, 0).toString().contains(couleur));
			assertTrue(Fenetre.cellule(i).contains(attendu[i].substring(3)));
		}
	}

	@Test
	public void d_modifierEtEnregistrerUnFichier() throws Exception {
		File ab = locuteurAB();
		Fenetre.ouvrir(ab);
		assertEquals(3, Fenetre.table().getRowCount());
		// Rows count table lines, not intervals: row 1 is "ca va" (object 2 of the file) and row 2
		// is "au revoir" (object 3), hence the indices 2 and 3 on rereading.
		Fenetre.modifier(1, "ca va bien");
		// Une saisie qui n'est pas validee par Entree est enregistree aussi
		Fenetre.saisir(2, "a bientot");
		// Avec un seul fichier ouvert, l'enregistrement ne touche pas au second
		ByteArrayOutputStream erreurs = new ByteArrayOutputStream();
		// System.err is captured during the save; the test requires that nothing is printed to it
		// when only one file is open.
		PrintStream sortie = System.err;
		System.setErr(new PrintStream(erreurs));
		try {
			SwingUtilities.invokeAndWait(() -> C_Interface.Enregistrer.doClick());
		} finally {
			System.setErr(sortie);
		}
		assertEquals("", erreurs.toString());
		C_TextGrid relu = new C_TextGrid();
		relu.readFromTextGrid(ab.getPath());
		assertEquals("gpf_1", relu.getLabel(0, 0));
		assertEquals("bonjour", relu.getLabel(0, 1));
		assertEquals("ca va bien", relu.getLabel(0, 2));
		assertEquals("a bientot", relu.getLabel(0, 3));
	}

	@Test
	public void e_modifierEtEnregistrerDeuxFichiers() throws Exception {
		File ab = locuteurAB();
		File cd = locuteurCD();
		Fenetre.ouvrir(ab, cd);
		// After merging, row 0 is CD "salut" and row 1 is AB "bonjour", so each edit goes to a
		// different file; the unchanged neighbours are checked too.
		Fenetre.modifier(0, "salut toi");
		Fenetre.modifier(1, "bonjour vous");
		SwingUtilities.invokeAndWait(() -> C_Interface.Enregistrer.doClick());
		C_TextGrid relu = new C_TextGrid();
		relu.readFromTextGrid(cd.getPath());
		assertEquals("salut toi", relu.getLabel(0, 0));
		assertEquals("et toi", relu.getLabel(0, 2));
		relu.readFromTextGrid(ab.getPath());
		assertEquals("bonjour vous", relu.getLabel(0, 1));
		assertEquals("ca va", relu.getLabel(0, 2));
	}

	@Test
	public void f_unFichierQuiNEstPasUnTextGridEstSignaleEtLaisseIntact() throws Exception {
		File f = dossier.newFile("notes.txt");
		java.nio.file.Files.write(f.toPath(), "pas un TextGrid\n".getBytes());
		Fenetre.ouvrir(f);
		String message = Fenetre.message();
		assertTrue(message, message != null && message.contains("notes.txt"));
		// table() casts the viewport view, so null means that no table was put in place.
		assertEquals(null, Fenetre.table());
		SwingUtilities.invokeAndWait(() -> C_Interface.Enregistrer.doClick());
		// Save with no table open must leave the rejected file byte for byte as it was.
		assertEquals("pas un TextGrid\n", new String(java.nio.file.Files.readAllBytes(f.toPath())));
	}

	@Test
	public void g_lesLignesVidesEnFinDeTableSeChoisissent() throws Exception {
		// Les intervalles vides ne sont pas mis dans la table, qui garde des lignes vides a la fin
		Fenetre.ouvrir(Fenetre.textGrid(dossier.getRoot(), "ABvide.TextGrid", 0, 1.0, "oui", 1.0, 2.0, ""),
				Fenetre.textGrid(dossier.getRoot(), "CDvide.TextGrid", 0, 1.5, "", 1.5, 2.5, "non"));
		// Two of the four intervals are empty, so "oui" and "non" take rows 0 and 1 and rows 2 and
		// 3 are blank; choosing a cell in row 3 must leave row 1 unchanged.
		assertEquals(4, Fenetre.table().getRowCount());
		SwingUtilities.invokeAndWait(() -> Fenetre.table().changeSelection(3, 3, false, false));
		assertTrue(Fenetre.cellule(1).contains("non"));
	}

	@Test
	public void h_unEnregistrementImpossibleEstSignale() throws Exception {
		File ab = locuteurAB();
		Fenetre.ouvrir(ab);
		// Le fichier devient un dossier : il ne peut plus etre ecrit
		ab.delete();
		// A directory now sits at the file's path, so writing fails and the status bar must report
		// it.
		ab.mkdir();
		SwingUtilities.invokeAndWait(() -> C_Interface.Enregistrer.doClick());
		assertTrue(C_Interface.BarreEtat.getText().contains("Enregistrement impossible"));
	}
}

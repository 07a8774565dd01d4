/*
 * Checks C_TextGrid on files written to a fresh temporary folder for each test. The first test
 * runs a round trip: read, write and read again a grid that has an interval tier and a point tier.
 * The second checks that a second read, in UTF-16, fully replaces the first. The last checks that
 * a header naming another object class is refused.
 */
package Package;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class C_TextGridTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * The exact text that writeToLongTextGrid must produce. 0.30000000000000004 checks that
	 * numbers keep full precision, the label with doubled quotes, " = " and é checks quoting and
	 * UTF-8, and the second interval has an empty label.
	 */
	static final String GRILLE = "File type = \"ooTextFile\"\nObject class = \"TextGrid\"\n\nxmin = 0 \nxmax = 2.5 \ntiers? <exists> \nsize = 2 \n"
			+ "item []: \n    item [1]:\n        class = \"IntervalTier\" \n        name = \"ipu\" \n        xmin = 0 \n        xmax = 2.5 \n"
			+ "        intervals: size = 2 \n        intervals [1]:\n            xmin = 0 \n            xmax = 0.30000000000000004 \n"
			+ "            text = \"il a dit \"\"oui\"\" = é\" \n        intervals [2]:\n            xmin = 0.30000000000000004 \n"
			+ "            xmax = 2.5 \n            text = \"\" \n    item [2]:\n        class = \"TextTier\" \n        name = \"pics\" \n"
			+ "        xmin = 0 \n        xmax = 2.5 \n        points: size = 1 \n        points [1]:\n            number = 1.25 \n"
			+ "            mark = \"H\" \n";

	/**
	 * Writes raw bytes, so each test chooses the encoding and any BOM itself.
	 */
	File fichier(String nom, byte[] contenu) throws Exception {
		File f = new File(dossier.getRoot(), nom);
		Files.write(f.toPath(), contenu);
		return f;
	}

	@Test
	public void lireEcrireRelireGardeToutesLesTiers() throws Exception {
		C_TextGrid grille = new C_TextGrid();
		grille.readFromTextGrid(fichier("a.TextGrid", GRILLE.getBytes(StandardCharsets.UTF_8)).getPath());
		// Exact bounds are needed: 0.3 finds nothing.
		assertEquals(1, grille.find(0, 0.30000000000000004, 2.5));
		assertEquals(-1, grille.find(0, 0.3, 2.5));
		String copie = new File(dossier.getRoot(), "b.TextGrid").getPath();
		grille.writeToLongTextGrid(copie);
		// La mise en page est celle de Praat, ligne pour ligne
		assertEquals(GRILLE, new String(Files.readAllBytes(new File(copie).toPath()), StandardCharsets.UTF_8));

		C_TextGrid relue = new C_TextGrid();
		relue.readFromTextGrid(copie);
		assertEquals("il a dit \"oui\" = é", relue.getLabel(0, 0));
		assertEquals(0.30000000000000004, relue.getEnd(0, 0), 0);
		assertEquals(1, relue.getSize(1));
		assertEquals(1.25, relue.getStart(1, 0), 0);
		assertEquals("H", relue.getLabel(1, 0));
	}

	@Test
	public void uneLectureRemplaceLaPrecedenteEtLitLUtf16() throws Exception {
		C_TextGrid grille = new C_TextGrid();
		grille.readFromTextGrid(fichier("a.TextGrid", GRILLE.getBytes(StandardCharsets.UTF_8)).getPath());
		// Keeps only the first tier and changes the size from 2 to 1 so the count matches; written
		// in UTF-16BE after a BOM, the bytes start with FE FF.
		String seule = GRILLE.substring(0, GRILLE.indexOf("    item [2]")).replace("size = 2 \nitem", "size = 1 \nitem");
		grille.readFromTextGrid(fichier("u.TextGrid", ("\uFEFF" + seule).getBytes(StandardCharsets.UTF_16BE)).getPath());
		assertEquals(2, grille.getSize(0));
		assertEquals("il a dit \"oui\" = é", grille.getLabel(0, 0));
		try {
			// Only one tier is left after the second read, so tier 1 must throw.
			grille.getSize(1);
			fail("la seconde tier de la lecture precedente est restee");
		} catch (IndexOutOfBoundsException attendue) {
		}
	}

	@Test
	public void unFichierQuiNEstPasUnTextGrid() throws Exception {
		// The first header line is right but the class is Sound, so the header test refuses the
		// file before any value is read.
		File f = fichier("notes.TextGrid", "File type = \"ooTextFile\"\nObject class = \"Sound\"\n".getBytes());
		try {
			new C_TextGrid().readFromTextGrid(f.getPath());
			fail("EXC_badFileFormat attendue");
		} catch (EXC_badFileFormat e) {
			assertTrue(e.getMessage().contains(f.getPath()));
		}
	}
}

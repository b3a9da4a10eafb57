/*
 * Writes a small pack into a temporary folder before each test and hands --pack with that folder,
 * plus each test's own options, to FMLLoader.main. It captures everything printed to standard
 * output and checks it for expected text. The options include --lang, --size, --done, --mouse and
 * --direct-lines. Expected strings are matched character for character, so they depend on the
 * exact print formats and on the layout numbers of the drawing code.
 */
package net.bralanor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.neoforged.fml.loading.FMLLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Each job through the start, on a pack written here. */
class StartTest {

    @TempDir
    Path pack;

    @BeforeEach
    void writePack() throws Exception {
        // de_de has padded words between blank lines, so its splashes must come out trimmed with
        // the blanks dropped. fr_fr holds only blank lines, which must fall back to the game's own
        // splashes, as the fr_fr case below expects.
        write("assets/dum_progress/texts/splashes/de_de.txt", "  Hallo \n\n  \nWelt\n");
        write("assets/dum_progress/texts/splashes/fr_fr.txt", "\n  \n");
        write("data/o/advancement/root.json", "{'display': {'frame': 'goal', 'background': 'stone'}}");
        write("data/o/advancement/lone.json", "{'display': {}}");
        write("data/o/advancement/leaf.json", "{'parent': 'o:root', 'display': {}}");
        write("data/dum_progress/advancement/path/a.json", "{'parent': 'dum_progress:path/root', 'display': {}}");
        write("data/dum_progress/advancement/path/b.json", "{'parent': 'dum_progress:path/a', 'display': {}}");
        // The table covers four cases. o:root is a real root with a known new parent, so it moves.
        // o:leaf already has a parent, o:lone's target o:no does not exist, and the key O is not a
        // valid id, so those three stay put.
        write("data/dum_progress/reparent.json", "{'o:root': 'dum_progress:path/root', 'o:leaf': 'o:lone', 'o:lone': 'o:no', 'O': 'o:lone'}");
        // path/b is left out of the table so the test can see where an unlisted advancement goes;
        // the expected answer is x 4, y 1.
        write("data/dum_progress/web_layout.json", "{'dum_progress:path/root': [0, 0], 'dum_progress:path/a': [2, 1]}");
    }

    private void write(String file, String text) throws Exception {
        Files.createDirectories(pack.resolve(file).getParent());
        // Single quotes keep the JSON readable inside Java strings and are turned into double
        // quotes here, so no text written this way may contain an apostrophe.
        Files.writeString(pack.resolve(file), text.replace('\'', '"'));
    }

    private String run(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The start's printing goes into a buffer so it can be matched. The finally restores the
        // real stream even when the start throws, so later tests still print normally.
        System.setOut(new PrintStream(printed, true));
        try {
            // --pack always comes first, ahead of the test's own options.
            FMLLoader.main(Stream.concat(Stream.of("--pack", pack.toString()), Stream.of(args)).toArray(String[]::new));
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private void assertPrints(String expected, String... args) throws Exception {
        // Uses contains rather than equals, so a test pins only the lines it names; the expected
        // text doubles as the failure message.
        assertTrue(run(args).contains(expected), expected);
    }

    @Test
    void loaderConstructsTheModAndAppliesItsMixins() throws Exception {
        // With no options, the mod's construction line must come right before the first splash,
        // and that splash must be the pack's English one.
        assertPrints("mod net.bralanor.BralaNor\nsplash Mist over the dale!\n");
    }

    @Test
    void splashesFollowTheLanguageWithEnglishFallback() throws Exception {
        // blit right after Welt shows the two trimmed German words are the whole list; it_it has
        // no file of its own and so gets the English list.
        assertPrints("\nsplash Hallo\nsplash Welt\nblit", "--lang", "de_de");
        assertPrints("\nsplash Mist over the dale!\nsplash Follow the path!\n", "--lang", "it_it");
        // blank lines only: the game's own
        assertPrints("\nsplash Stand-in splash one!\nsplash Stand-in splash two!\nblit", "--lang", "fr_fr");
    }

    @Test
    void titleArtFollowsTheLanguageAndFitsAboveTheMenu() throws Exception {
        // At the default 854 x 480, the Russian logo spans 256 px centred on 427, from 299 to 555,
        // starting at top 30. An alpha of 1 gives colour ffffffff.
        assertPrints("/logo_ru.png 299.0,30.0 555.0,112.0 ffffffff\nblit dum_progress:textures/gui/title/subtitle_ru.png", "--lang", "ru_ru");
        // menu line at 160 / 4 + 28: the logo goes up to 6 and shrinks to 207 x 52
        assertPrints("/logo_en.png 324.0,6.0 531.0,58.0 ffffffff\nblit dum_progress:textures/gui/title/subtitle_en.png", "--size", "854x160");
    }

    @Test
    void splashSitsBesideTheLogo() throws Exception {
        // 427 + 256 / 2 + 8 across, 30 + 64 * 0.6 down, in place of 427 + 123 and 69
        assertPrints("text Mist over the dale! 563.0,68.4");
    }

    @Test
    void listedRootMovesUnderItsParent() throws Exception {
        // Advancements print depth first, so each child follows its parent. o:leaf stays under the
        // moved o:root at x 4, y 2.
        String out = run();
        // a non-root, an unknown parent and a malformed id stay
        assertTrue(out.contains("advancement o:lone parent - x 0.0 y 0.0 background -\nadvancement dum_progress:path/root")
            && out.contains("o:root parent dum_progress:path/root x 4.0 y 0.0 background -\nadvancement o:leaf parent o:root x 4.0 y 2.0"), out);
    }

    @Test
    void tableAndOverflowColumnPlaceThePath() throws Exception {
        // path/a takes its table place (2, 1); path/b, which is not in the table, lands at x 4 on
        // its parent's row, y 1.
        assertPrints("advancement dum_progress:path/a parent dum_progress:path/root x 2.0 y 1.0 background -\n"
            + "advancement dum_progress:path/b parent dum_progress:path/a x 4.0 y 1.0");
    }

    @Test
    void styledNamespacesGetTheirFramesUntinted() throws Exception {
        String styled = "sprite dum_progress:frames/misty/task_frame_obtained 11.2,14.0 29.4,32.2 ffffffff\n";
        // --done marks path/root obtained, and the mouse at 20,20 falls on its frame. Its corners
        // are 16 × 0.7 = 11.2, 20 × 0.7 = 14.0 and (16 + 26) × 0.7 = 29.4. o:root at x 4 sits at
        // (4 × 32 + 16) × 0.7 = 100.8 and keeps the game's grey tint.
        String out = run("--done", "dum_progress:path/root", "--mouse", "20,20");
        assertTrue(out.contains(styled + "sprite dum_progress:frames/misty/task_frame_unobtained ")
            && out.contains("sprite minecraft:advancements/goal_frame_unobtained 100.8,14.0 119.0,32.2 ffa0a0a0\n"), out);
        // drawn again hovered under the mouse
        assertTrue(out.endsWith(styled), out);
    }

    @Test
    void directLinesAreThinRotatedStrips() throws Exception {
        // from the parent's centre (16 + 13, 20 + 13) to near the child's (16 + 64 + 13, 20 + 27 + 13), at zoom 0.7
        String out = run("--direct-lines", "--done", "dum_progress:path/a");
        // The black strip is the border pass, drawn first and slightly wider. path/a is done, so
        // its strip is white, while path/b, not done, keeps the grey.
        assertTrue(out.contains("fill 20.6,22.5 64.3,43.2 ff000000\n")
            && out.contains("fill 20.3,23.1 64.5,42.5 ffffffff\nfill 65.1,42.0 109.9,42.7 ff9a9a8e\n"), out);
        // without direct lines the L-shaped line stands
        assertPrints("fill 20.3,23.1 65.8,23.8 ff9a9a8e\nfill 65.1,23.1 65.8,42.7 ff9a9a8e\n");
    }

    @Test
    void innerAreaCoversTheWindowAndZoomsOut() throws Exception {
        // init alone would give 968 x 560 (1000 − 32, 600 − 40), so the expected 1044 x 648 and
        // zoom 0.7 check values set beyond that subtraction.
        assertPrints("screen 1044x648 zoom 0.7\n", "--size", "1000x600");
    }
}

/*
 * Checks the bomb, paint and refresh props under the board. The tests cover what each prop does to
 * the board, that each use takes one from stock, that arming another prop or using refresh gives
 * back an armed one, and buying a prop with diamonds when its stock is empty. Props are reached
 * with fixed taps under the board, and the stock is read from Game.setting in the order bomb,
 * paint, refresh. Game.model.onNewGiftReward stocks five of each where props are needed, and
 * PlayTest's FULL board gives a known layout.
 */
package com.velsavik.unitmob.starcrush;

import static com.velsavik.unitmob.starcrush.PlayTest.board;
import static com.velsavik.unitmob.starcrush.PlayTest.continueWith;
import static com.velsavik.unitmob.starcrush.PlayTest.score;
import static com.velsavik.unitmob.starcrush.PlayTest.shown;
import static com.velsavik.unitmob.starcrush.PlayTest.star;
import static com.velsavik.unitmob.starcrush.PlayTest.stars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.velsavik.unitmob.starcrush.game.PopStar;
import com.velsavik.unitmob.starcrush.game.PopStarProp;
import com.velsavik.unitmob.starcrush.game.PopStarStar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The props under the board (bomb, paint, refresh), their stock and the buy dialog. */
@RunWith(RobolectricTestRunner.class)
public class PropTest {

    private GameRun run;

    @Before
    public void newPlayer() {
        GameRun.newProcess();
        run = GameRun.startToMenu();
    }

    @After
    public void leave() {
        run.finish();
    }

    /**
     * Formats the stock as bomb, paint and refresh counts; for example "4 5 5" right after one
     * bomb is armed from five of each.
     */
    private static String stock() {
        return Game.setting.getBombAmount() + " " + Game.setting.getPaintAmount() + " " + Game.setting.getRefreshAmount();
    }

    @Test
    public void bombPaintAndRefreshEachTakeOneFromStock() {
        Game.model.onNewGiftReward();
        continueWith(run, 1, 0, PlayTest.FULL);
        // Arms the bomb and drops it on (5,5): the 3x3 block goes, leaving 91 stars, and columns 4
        // to 6 fall three cells, so (4,7) is empty.
        run.tap(298, 661);
        run.tapStar(5, 5);
        run.play(1);
        assertEquals("the 3x3 block around (5,5) is gone and columns 4-6 fall", 91, stars());
        assertNull(star(4, 7));
        assertNotNull(star(6, 6));
        // Arms paint on (7,7), and the choice at (248,475) turns the star red.
        run.tap(367, 661);
        run.tapStar(7, 7);
        run.tap(248, 475);
        assertEquals(PopStarStar.color_red, star(7, 7).getStarColor());
        // Paint again, but (374,475) closes the panel with back, so the star stays red.
        run.tap(367, 661);
        run.tapStar(7, 7);
        run.tap(374, 475);
        assertFalse("back closes the panel", shown("PaintStarColorPanel"));
        assertEquals(PopStarStar.color_red, star(7, 7).getStarColor());
        String before = board();
        // Refresh changes colours only: the board differs, but with the colours masked the empty
        // cells are in the same places.
        run.tap(434, 661);
        assertNotEquals(before, board());
        assertEquals(before.replaceAll("[0-4]", "*"), board().replaceAll("[0-4]", "*"));
        // One bomb, two paints and one refresh have been used; the paint closed with back counts
        // too.
        assertEquals("4 3 4", stock());
    }

    @Test
    public void tappingBombOrPaintWhileAPropIsArmedCancelsAndRefundsIt() {
        Game.model.onNewGiftReward();
        continueWith(run, 1, 0, PlayTest.FULL);
        // Arming takes one from stock at once, so bombs go from 5 to 4.
        run.tap(298, 661);
        assertEquals(PopStarProp.prop_bomb, PopStar.prop.getPropType());
        assertEquals("4 5 5", stock());
        // A second bomb tap cancels the bomb; paint is then armed, and a bomb tap while paint is
        // armed cancels it, so the stock is back to 5 5 5.
        run.tap(298, 661);
        run.tap(367, 661);
        assertEquals(PopStarProp.prop_paint, PopStar.prop.getPropType());
        run.tap(298, 661);
        assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());
        assertEquals("5 5 5", stock());
        run.tapStar(5, 3);
        assertEquals("a tap pops again", 20, score());
        // Refresh while the bomb is armed gives the bomb back and uses one refresh.
        run.tap(298, 661);
        run.tap(434, 661);
        assertEquals("refresh refunds the armed bomb", "5 5 4", stock());
    }

    @Test
    public void withNoneInStockBuyAddsOneForTwentyDiamondsOrOpensGetDiamondsAndBothAreKept() {
        assertEquals("a new player", 100, Game.setting.getDiamondAmount());
        continueWith(run, 1, 0, PlayTest.FULL);
        // With no bombs, the bomb tap opens the buy dialog, and (240,169) buys one for 20
        // diamonds.
        run.tap(298, 661);
        assertNotNull(PopStar.buyProp.getParent());
        run.tap(240, 169);
        assertNull(PopStar.buyProp.getParent());
        assertEquals(80, Game.setting.getDiamondAmount());
        assertEquals("1 0 0", stock());
        // Leaves 10 diamonds, fewer than a prop's 20, so buying refresh opens the get-diamonds
        // dialog and the stock does not change.
        Game.model.updateDiamondAmount(-70);
        run.tap(434, 661);
        run.tap(240, 169);
        assertNotNull(PopStar.getDiamond.getParent());
        assertEquals("1 0 0", stock());
        // A new process checks that both the diamonds and the stock were stored.
        run.finish();
        GameRun.newProcess();
        run = GameRun.startToMenu();
        assertEquals(10, Game.setting.getDiamondAmount());
        assertEquals("1 0 0", stock());
    }
}

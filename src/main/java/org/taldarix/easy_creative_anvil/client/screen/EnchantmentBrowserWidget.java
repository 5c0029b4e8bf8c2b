/*
 * Draws and drives a sidebar listing the enchantments that the current item accepts, and lets the
 * user pick one and a level, or remove one already on the item. The owning screen passes the item
 * in through updateItem, which rebuilds availableEnchantments from the client registry and sorts
 * it. Drawing, clicking and scrolling then all read that list through getVisibleEnchantments,
 * which drops curses while that filter is on. The body shows one of two views: the scrolled list
 * when pendingEnchantment is null, and a level picker otherwise, under header buttons for
 * collapse, curse filter and sort mode. Choices leave the widget only through the two callbacks
 * given to the constructor.
 */
package org.taldarix.easy_creative_anvil.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9636;

/**
 * A self-contained enchantment browser sidebar.
 *
 * <p>This class is not a clickable widget; the owning screen forwards input and drawing
 * by calling {@link #onClick}, {@link #onScroll}, and {@link #method_25394} directly.
 */
@Environment(EnvType.CLIENT)
public class EnchantmentBrowserWidget implements class_4068 {

    // ── Sizes ──────────────────────────────────────────────────────────────────
    public  static final int PANEL_WIDTH   = 160;
    public  static final int PANEL_HEIGHT  = 166;

    /**
     * Row height of the list in pixels; drawing, the row index in onEnchantListClick and the
     * scroll step in onScroll all use it, so changing it moves all three together.
     */
    private static final int ITEM_HEIGHT       = 22;
    private static final int LEVEL_BTN_HEIGHT  = 26;
    private static final int PADDING           = 6;
    private static final int REMOVE_BTN_HEIGHT = ITEM_HEIGHT;
    private static final int HEADER_H          = 17;
    /**
     * Sort mode values, cycled in this order by the sort button; sortEnchantments treats any value
     * other than default and the two level modes as alphabetical.
     */
    private static final int SORT_DEFAULT  = 0;
    private static final int SORT_ALPHA    = 1;
    private static final int SORT_STRONGEST = 2;
    private static final int SORT_LEVELS   = 3;
    private static final int SORT_COUNT    = 4; // number of modes to cycle
    /**
     * Header icon buttons are 12 by 11 pixels with 2 pixels between them; at the default width of
     * 160 they sit at x+142 (collapse), x+128 (curse filter) and x+114 (sort).
     */
    private static final int BTN_W = 12;
    private static final int BTN_H = 11;
    private static final int BTN_GAP = 2;
    private int x;
    private int y;
    private int width  = PANEL_WIDTH;
    /**
     * Starts at the panel size but the constructor overwrites it with its clamped arguments.
     */
    private int height = PANEL_HEIGHT;

    // ── State ──────────────────────────────────────────────────────────────────
    private class_1799 currentItem      = class_1799.field_8037;
    /**
     * Enchantments the current item accepts, already in sort order; cleared and refilled only by
     * refreshEnchantments and never filtered by hideCurses itself.
     */
    private final List<class_6880<class_1887>> availableEnchantments = new ArrayList<>();
    /**
     * Vertical list scroll in pixels, kept between 0 and the overflow height by onScroll, and
     * reset to 0 whenever rows may move.
     */
    private int       scrollOffset     = 0;
    /**
     * Nothing here alters currentItem except updateItem, so an applied or removed enchantment
     * shows only once the owner passes the new item back in.
     */
    private final Consumer<ApplyRequest>                   onEnchantRequested;
    private final Consumer<class_6880<class_1887>>         onEnchantRemoved;

    /** The enchantment whose level the user is currently choosing. {@code null} = list view. */
    private class_6880<class_1887> pendingEnchantment = null;
    /**
     * Number of level buttons in the picker; only read while pendingEnchantment is non-null and
     * always set together with it.
     */
    private int pendingMaxLevel = 0;

    /** Whether the panel is collapsed to a thin tab. */
    private boolean collapsed = false;

    /** When true, curse enchantments are excluded from the list. */
    private boolean hideCurses = false;

    /** Current sort/order mode: 0 = default, 1 = alphabetical, 2 = strongest first, 3 = fewest levels first. */
    private int sortMode = SORT_DEFAULT;

    // ── Construction ───────────────────────────────────────────────────────────
    @Environment(EnvType.CLIENT)
    public record ApplyRequest(class_6880<class_1887> enchantment, int level) {}

    /**
     * Width and height are clamped to at least 80 and 60, so a zero or negative size still gives a
     * usable panel; setSize applies the same floor.
     */
    public EnchantmentBrowserWidget(int x, int y, int width, int height,
                                    class_437 parentScreen,
                                    Consumer<ApplyRequest> onEnchantRequested,
                                    Consumer<class_6880<class_1887>> onEnchantRemoved) {
        this.x      = x;
        this.y      = y;
        this.width  = Math.max(80, width);
        this.height = Math.max(60, height);
        this.onEnchantRequested = onEnchantRequested;
        this.onEnchantRemoved   = onEnchantRemoved;
    }

    public void setX(int x) { this.x = x; }

    public void setY(int y) { this.y = y; }

    public void setSize(int w, int h) {
        this.width  = Math.max(80, w);
        this.height = Math.max(60, h);
    }

    /**
     * Button positions derive from x, y and width alone, so setX, setY and setSize move them with
     * no extra bookkeeping; drawing and handleHeaderBtnClick share these helpers, keeping drawn
     * and clickable areas equal.
     */
    private int expandedCollapseBtnX() { return x + width - PADDING - BTN_W; }

    private int cursesBtnX()           { return expandedCollapseBtnX() - BTN_GAP - BTN_W; }

    private int sortBtnX()             { return cursesBtnX() - BTN_GAP - BTN_W; }

    private int headerBtnY()           { return y + 3; }

    private int collapsedBtnX()        { return x + PADDING; }

    private int collapsedBtnY()        { return y + 3; }

    /** Returns {@code true} when the mouse cursor is within this widget's bounds. */
    public boolean isMouseOver(double mouseX, double mouseY) {
        // When collapsed only the tab counts: 24 pixels wide (two paddings plus one button) and
        // HEADER_H tall, matching the tab drawn in method_25394.
        if (collapsed) {
            return mouseX >= x && mouseX < x + BTN_W + 2 * PADDING
                    && mouseY >= y && mouseY < y + HEADER_H;
        }
        return mouseX >= x && mouseX < x + width
                && mouseY >= y && mouseY < y + height;
    }

    // ── Public API ─────────────────────────────────────────────────────────────
    public void updateItem(class_1799 stack) {
        // An unchanged item returns early, so scroll and an open level picker survive repeated
        // calls; any change resets both and rebuilds the list.
        if (class_1799.method_7973(stack, currentItem)) return;
        currentItem = stack.method_7972();
        scrollOffset = 0;
        pendingEnchantment = null;
        refreshEnchantments();
    }

    // ── Data ───────────────────────────────────────────────────────────────────

    /** Returns {@code true} if the enchantment is tagged as a curse. */
    private boolean isCurse(class_6880<class_1887> entry) {
        return entry.method_40220(class_9636.field_51551);
    }

    private void refreshEnchantments() {
        availableEnchantments.clear();
        // An empty item or a null client.field_1687 leaves the list empty, which renderEnchantList
        // shows as a message rather than rows.
        if (currentItem.method_7960()) return;

        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return;

        class_2378<class_1887> registry = client.field_1687.method_30349()
                .method_30530(class_7924.field_41265);

        // Include every registered enchantment the item accepts, curses and
        // treasure enchantments included.
        for (class_6880<class_1887> entry : registry.method_42017().toList()) {
            // method_8192 is the per-entry acceptance test; entries are appended in registry
            // iteration order, which the default sort mode then keeps.
            if (entry.comp_349().method_8192(currentItem)) {
                availableEnchantments.add(entry);
            }
        }
        sortEnchantments();
    }

    /** Applies the current {@link #sortMode} ordering, always keeping curses at the end. */
    private void sortEnchantments() {
        // Default mode does no sorting; it relies on refreshEnchantments having just refilled the
        // list in registry order.
        if (sortMode == SORT_DEFAULT) {
            // Keep the current order; just push every curse to the end
            List<class_6880<class_1887>> curses = availableEnchantments.stream()
                    .filter(this::isCurse).toList();
            // The curses were collected into a separate list first, so removing them here and
            // appending them back keeps their relative order.
            availableEnchantments.removeIf(this::isCurse);
            availableEnchantments.addAll(curses);
            return;
        }
        // The comparator first splits curses from the rest, so in every mode a curse sorts after
        // any non-curse; within each group it orders by the mode.
        availableEnchantments.sort((a, b) -> {
            boolean ac = isCurse(a), bc = isCurse(b);
            if (ac != bc) return ac ? 1 : -1; // curses always go last
            int cmp;
            switch (sortMode) {
                case SORT_STRONGEST -> {
                    // Arguments are swapped so higher max levels come first: max 5 sorts before
                    // max 3, and two max-4 entries fall back to case-insensitive name order.
                    cmp = Integer.compare(b.comp_349().method_8183(), a.comp_349().method_8183());
                    if (cmp == 0)
                        cmp = a.comp_349().comp_2686().getString()
                                .compareToIgnoreCase(b.comp_349().comp_2686().getString());
                }
                case SORT_LEVELS -> {
                    // Same key ascending, so single-level enchantments lead, with name order
                    // breaking ties.
                    cmp = Integer.compare(a.comp_349().method_8183(), b.comp_349().method_8183());
                    if (cmp == 0)
                        cmp = a.comp_349().comp_2686().getString()
                                .compareToIgnoreCase(b.comp_349().comp_2686().getString());
                }
                default -> { // SORT_ALPHA
                    cmp = a.comp_349().comp_2686().getString()
                            .compareToIgnoreCase(b.comp_349().comp_2686().getString());
                }
            }
            return cmp;
        });
    }

    /** Returns the filtered list based on {@link #hideCurses}. */
    private List<class_6880<class_1887>> getVisibleEnchantments() {
        // With the filter off the live list is returned; with it on, a new list is built on each
        // call from the same sorted source, so drawing and clicks index identical rows.
        if (!hideCurses) return availableEnchantments;
        return availableEnchantments.stream().filter(e -> !isCurse(e)).toList();
    }

    private boolean isEnchantApplied(class_6880<class_1887> entry) {
        // A missing component reads as the class_9304.field_49385 default, so an item without that
        // component counts as having nothing applied.
        class_9304 enchComp = currentItem.method_58695(
                class_9334.field_49633, class_9304.field_49385);
        for (class_6880<class_1887> e : enchComp.method_57534()) {
            if (e.equals(entry)) return true;
        }
        return false;
    }

    // ── Rendering ──────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (collapsed) {
            // Minimal tab — just enough to show the expand button
            int tabW = 2 * PADDING + BTN_W; // padding + button + padding
            // The outer fill extends one pixel past the tab on each side, so the inner fill drawn
            // over it leaves a one-pixel border.
            context.method_25294(x - 1, y - 1, x + tabW + 1, y + HEADER_H + 1, 0xFF111111);
            context.method_25294(x, y, x + tabW, y + HEADER_H, 0xFF2A2A2A);
            renderHeaderBtn(context, mouseX, mouseY, collapsedBtnX(), collapsedBtnY(), "\u25bc", 0xFFAAAAAA);
            return;
        }

        // ── Background / border ───────────────────────────────────────────────
        context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFF111111);
        // The darker fill on the line before reaches one pixel beyond each edge, leaving a border
        // once this body fill covers the middle.
        context.method_25294(x,     y,     x + width,     y + height,     0xFF3D3D3D);

        // ── Header bar ────────────────────────────────────────────────────────
        renderHeader(context, mouseX, mouseY);

        // ── Body ──────────────────────────────────────────────────────────────
        if (pendingEnchantment != null) {
            // The view follows pendingEnchantment, the same test onClick uses to route clicks.
            renderLevelPicker(context, mouseX, mouseY);
        } else {
            renderEnchantList(context, mouseX, mouseY);
        }
    }

    private void renderHeader(class_332 context, int mouseX, int mouseY) {
        class_310 client = class_310.method_1551();
        class_327 font = client.field_1772;

        context.method_25294(x, y, x + width, y + HEADER_H - 1, 0xFF2A2A2A);

        // ── Collapse button (right) ────────────────────────────────────────────
        renderHeaderBtn(context, mouseX, mouseY, expandedCollapseBtnX(), headerBtnY(), "\u25b2", 0xFFAAAAAA);

        // ── Curse-filter button (left of collapse) ────────────────────────────
        renderHeaderBtn(context, mouseX, mouseY, cursesBtnX(), headerBtnY(), "\u2717",
                hideCurses ? 0xFFFF5555 : 0xFF666666);

        // ── Sort-mode button (left of curse-filter) ───────────────────────────
        String sortLabel;
        switch (sortMode) {
            case SORT_ALPHA    -> sortLabel = "Az";
            case SORT_STRONGEST-> sortLabel = "\u2193";
            case SORT_LEVELS   -> sortLabel = "\u2191";
            default            -> sortLabel = "~~";
        }
        renderHeaderBtn(context, mouseX, mouseY, sortBtnX(), headerBtnY(), sortLabel, 0xFF88CCFF);

        // ── Title (centred in the space left of the buttons) ──────────────────
        int titleAreaRight = sortBtnX() - 2;
        // At width 160 the title area runs from x+6 to x+112, which is 106 pixels, and the title
        // is centred inside it.
        int titleX = x + PADDING;
        int availW = titleAreaRight - titleX;
        String title = "Enchantments";
        // Trim title if the panel is very narrow so it never overlaps the buttons
        while (font.method_1727(title) > availW && title.length() > 1) {
            title = title.substring(0, title.length() - 1);
        }
        context.method_51433(font, title, titleX + (availW - font.method_1727(title)) / 2, y + 4, 0xFFFFD700, true);

        // Divider
        context.method_25294(x, y + HEADER_H - 1, x + width, y + HEADER_H, 0xFF888888);
    }

    /** Draws a tiny icon-only button in the header. */
    private void renderHeaderBtn(class_332 context, int mouseX, int mouseY,
                                 int bx, int by, String label, int color) {
        class_310 client = class_310.method_1551();
        class_327 font = client.field_1772;
        // Hover uses the same 12 by 11 box that handleHeaderBtnClick tests.
        boolean hovered = mouseX >= bx && mouseX < bx + BTN_W && mouseY >= by && mouseY < by + BTN_H;
        if (hovered) context.method_25294(bx - 1, by - 1, bx + BTN_W + 1, by + BTN_H + 1, 0x33FFFFFF);
        context.method_51433(font, label, bx + (BTN_W - font.method_1727(label)) / 2, by + 1,
                hovered ? 0xFFFFFFFF : color, false);
    }

    private void renderEnchantList(class_332 context, int mouseX, int mouseY) {
        class_310 client = class_310.method_1551();
        class_327 font = client.field_1772;
        List<class_6880<class_1887>> visible = getVisibleEnchantments();

        int listTop    = y + HEADER_H;
        int listBottom = y + height;

        // The empty-item check comes first because refreshEnchantments also leaves the list empty
        // for an empty item, and the two cases need different messages.
        if (currentItem.method_7960()) {
            String msg = "No item in slot";
            context.method_51433(font, msg, x + (width - font.method_1727(msg)) / 2,
                    y + height / 2 - 4, 0xFF888888, false);
            return;
        }

        if (visible.isEmpty()) {
            String msg = "None available";
            context.method_51433(font, msg, x + (width - font.method_1727(msg)) / 2,
                    y + height / 2 - 4, 0xFF888888, false);
            return;
        }

        // The region from listTop to listBottom opens here and closes with method_44380 after the
        // loop; both earlier returns exit before it opens.
        context.method_44379(x, listTop, x + width, listBottom);

        for (int i = 0; i < visible.size(); i++) {
            // Row i starts i*22 pixels below the header, shifted up by scrollOffset; rows lying
            // wholly above or below the list are skipped.
            int drawY = listTop + i * ITEM_HEIGHT - scrollOffset;
            if (drawY + ITEM_HEIGHT < listTop || drawY > listBottom) continue;

            class_6880<class_1887> entry = visible.get(i);
            boolean hovered  = mouseX >= x + 2 && mouseX < x + width - 2
                               && mouseY >= drawY && mouseY < drawY + ITEM_HEIGHT;
            boolean applied  = isEnchantApplied(entry);
            boolean curse    = isCurse(entry);

            // Row background
            int rowColor = hovered ? 0xFF5A5A7A : (i % 2 == 0 ? 0xFF383838 : 0xFF333333);
            context.method_25294(x + 2, drawY + 1, x + width - 2, drawY + ITEM_HEIGHT - 1, rowColor);

            // Name (truncated to fit)
            String name     = entry.comp_349().comp_2686().getString();
            int maxLvl  = entry.comp_349().method_8183();
            // Show I-<roman> notation for leveled enchants
            String lvlHint = maxLvl > 1 ? "I-" + toRoman(maxLvl) : "";
            // The hint column reserves its text width plus 4 pixels; max level 5 shows I-V, while
            // 12 shows I-12 because toRoman spells only 1 to 10.
            int rightColW   = lvlHint.isEmpty() ? 0 : font.method_1727(lvlHint) + 4;
            int maxNameW    = width - PADDING * 2 - rightColW;
            // The name loses trailing characters until it fits; the comparison that follows
            // appends an ellipsis only when something was cut.
            while (font.method_1727(name) > maxNameW && name.length() > 1) {
                name = name.substring(0, name.length() - 1);
            }
            if (!name.equals(entry.comp_349().comp_2686().getString())) name += "\u2026";

            // An applied enchantment keeps its colour even when it is a curse or hovered; curses
            // come next, then hover.
            int textColor = applied ? 0xFF55FF55 : (curse ? 0xFFFF5555 : (hovered ? 0xFFFFFFFF : 0xFFDDDDDD));
            context.method_51433(font, name, x + PADDING, drawY + 6, textColor, false);

            // Level-count hint on the right
            if (!lvlHint.isEmpty()) {
                context.method_51433(font, lvlHint,
                        x + width - PADDING - font.method_1727(lvlHint), drawY + 6, 0xFF888888, false);
            }
        }

        context.method_44380();

        // Scrollbar
        int listH = height - HEADER_H;
        // The scrollbar appears only when rows overflow. With height 166 the list is 149 pixels
        // tall; 10 rows make 220, so the thumb is 149*149/220 = 100 pixels, maxScroll is 71, and
        // at full scroll the thumb sits 49 pixels down.
        if (visible.size() * ITEM_HEIGHT > listH) {
            int totalH = visible.size() * ITEM_HEIGHT;
            int sbH    = Math.max(16, listH * listH / totalH);
            int maxScroll = Math.max(1, totalH - listH);
            int sbY    = listTop + (int)((float)scrollOffset / maxScroll * (listH - sbH));
            int sbX    = x + width - 4;
            context.method_25294(sbX, listTop, sbX + 3, listTop + listH, 0xFF222222);
            context.method_25294(sbX, sbY, sbX + 3, sbY + sbH, 0xFF888888);
        }
    }

    private void renderLevelPicker(class_332 context, int mouseX, int mouseY) {
        class_310 client = class_310.method_1551();
        class_327 font = client.field_1772;

        // ── Back + name bar ───────────────────────────────────────────────────
        context.method_25294(x, y + HEADER_H, x + width, y + 2 * HEADER_H - 1, 0xFF2A2A2A);
        String backBtn = "< Back";
        context.method_51433(font, backBtn, x + PADDING, y + HEADER_H + 4, 0xFFAAAAAA, false);

        String enchName = pendingEnchantment.comp_349().comp_2686().getString();
        // The name gets what remains after both paddings, the back label and an 8-pixel gap, and
        // is right-aligned against the panel edge.
        int maxNameW = width - PADDING * 2 - font.method_1727(backBtn) - 8;
        while (font.method_1727(enchName) > maxNameW && enchName.length() > 1) {
            enchName = enchName.substring(0, enchName.length() - 1);
        }
        context.method_51433(font, enchName,
                x + width - PADDING - font.method_1727(enchName), y + HEADER_H + 4, 0xFFFFD700, false);
        context.method_25294(x, y + 2 * HEADER_H - 1, x + width, y + 2 * HEADER_H, 0xFF888888);

        // ── "Select Level" label ──────────────────────────────────────────────
        String selectMsg = "Select Level:";
        context.method_51433(font, selectMsg,
                x + (width - font.method_1727(selectMsg)) / 2, y + HEADER_H + 22, 0xFFDDDDDD, false);

        // ── Level buttons (auto-shrink if too many levels to fit) ───────────
        boolean applied    = isEnchantApplied(pendingEnchantment);
        // When the enchantment is already on the item, 28 pixels at the bottom are reserved for
        // the remove button and its gap.
        int removeBtnReserve = applied ? (REMOVE_BTN_HEIGHT + 6) : 0;
        int listTop    = y + 2 * HEADER_H + 14;
        int listBottom = y + height - removeBtnReserve - 4;
        int availableH = listBottom - listTop;
        // Natural height if everything fits
        int neededH    = pendingMaxLevel * (LEVEL_BTN_HEIGHT + 3) - 3;
        int dynBtnH    = LEVEL_BTN_HEIGHT;
        int dynGap     = 3;
        // Buttons shrink only when the natural stack doesn't fit. At height 166 with nothing
        // applied, availableH is 114; five levels need 5*29-3 = 142, so the gap becomes max(1,
        // 22-26) = 1 and each button (114-4)/5 = 22; three levels need 84 and keep 26 and 3.
        if (neededH > availableH) {
            dynGap  = Math.max(1, availableH / pendingMaxLevel - LEVEL_BTN_HEIGHT);
            dynBtnH = Math.max(12, (availableH - dynGap * (pendingMaxLevel - 1)) / pendingMaxLevel);
        }
        int btnY = listTop;
        for (int lvl = 1; lvl <= pendingMaxLevel; lvl++) {
            boolean hovered = mouseX >= x + PADDING && mouseX < x + width - PADDING
                              && mouseY >= btnY && mouseY < btnY + dynBtnH;
            context.method_25294(x + PADDING, btnY, x + width - PADDING, btnY + dynBtnH,
                    hovered ? 0xFF5A7A5A : 0xFF3A5A3A);
            // Border
            context.method_25294(x + PADDING, btnY,              x + width - PADDING, btnY + 1,            0xFF666666);
            context.method_25294(x + PADDING, btnY + dynBtnH - 1, x + width - PADDING, btnY + dynBtnH, 0xFF666666);

            // Pairs the Roman form with the plain number, for example Level IV (4).
            String lvlStr = "Level " + toRoman(lvl) + " (" + lvl + ")";
            context.method_51433(font, lvlStr,
                    x + (width - font.method_1727(lvlStr)) / 2,
                    btnY + (dynBtnH - 8) / 2, 0xFFFFFFFF, false);
            btnY += dynBtnH + dynGap;
        }

        // ── Remove button (already-applied enchants) ──────────────────────────
        if (applied) {
            // Sits 4 pixels above the bottom edge, inside the space reserved by removeBtnReserve.
            int removeBtnY = y + height - REMOVE_BTN_HEIGHT - 4;
            boolean hovered = mouseX >= x + PADDING && mouseX < x + width - PADDING
                              && mouseY >= removeBtnY && mouseY < removeBtnY + REMOVE_BTN_HEIGHT;
            context.method_25294(x + PADDING, removeBtnY, x + width - PADDING, removeBtnY + REMOVE_BTN_HEIGHT,
                    hovered ? 0xFF8A3A3A : 0xFF6A2A2A);
            context.method_25294(x + PADDING, removeBtnY,                      x + width - PADDING, removeBtnY + 1,              0xFF993333);
            context.method_25294(x + PADDING, removeBtnY + REMOVE_BTN_HEIGHT - 1, x + width - PADDING, removeBtnY + REMOVE_BTN_HEIGHT, 0xFF993333);

            String removeStr = "\u2715 Remove Enchant";
            context.method_51433(font, removeStr,
                    x + (width - font.method_1727(removeStr)) / 2,
                    removeBtnY + (REMOVE_BTN_HEIGHT - 8) / 2, 0xFFFF8888, false);
        }
    }

    // ── Input ──────────────────────────────────────────────────────────────────
    public void onClick(double mouseX, double mouseY) {
        // ── Header buttons (always active) ───────────────────────────────────
        if (handleHeaderBtnClick(mouseX, mouseY)) return;

        // No further interaction when collapsed
        if (collapsed) return;

        // Routing matches the view drawn by method_25394, so a click is tested against what is on
        // screen.
        if (pendingEnchantment != null) {
            onLevelPickerClick(mouseX, mouseY);
        } else {
            onEnchantListClick(mouseX, mouseY);
        }
    }

    /** Returns {@code true} if a header-row button was clicked and handled. */
    private boolean handleHeaderBtnClick(double mouseX, double mouseY) {
        // While collapsed only the tab's button responds, and expanding starts the list from the
        // top.
        if (collapsed) {
            int bx = collapsedBtnX(); int by = collapsedBtnY();
            if (mouseX >= bx && mouseX < bx + BTN_W && mouseY >= by && mouseY < by + BTN_H) {
                collapsed = false; scrollOffset = 0; return true;
            }
            return false;
        }
        // Only test the button row hitbox
        int by = headerBtnY();
        // All three expanded buttons share one row, so the vertical test is done once before the
        // horizontal ones.
        if (mouseY < by || mouseY >= by + BTN_H) return false;

        if (mouseX >= expandedCollapseBtnX() && mouseX < expandedCollapseBtnX() + BTN_W) {
            collapsed = true; scrollOffset = 0; return true;
        }
        if (mouseX >= cursesBtnX() && mouseX < cursesBtnX() + BTN_W) {
            // Toggling the filter changes which rows exist, so scroll returns to the top; the
            // underlying list is not rebuilt.
            hideCurses = !hideCurses; scrollOffset = 0; return true;
        }
        if (mouseX >= sortBtnX() && mouseX < sortBtnX() + BTN_W) {
            // Cycles 0, 1, 2, 3, then back to 0, and rebuilds at once, so the default mode gets the
            // registry order back. Scroll is reset because rows change position.
            sortMode = (sortMode + 1) % SORT_COUNT;
            refreshEnchantments();
            scrollOffset = 0; return true;
        }
        return false;
    }

    private void onEnchantListClick(double mouseX, double mouseY) {
        int listTop = y + HEADER_H;
        // Clicks on the header strip or below the panel are ignored.
        if (mouseY < listTop || mouseY >= y + height) return;

        List<class_6880<class_1887>> visible = getVisibleEnchantments();
        if (currentItem.method_7960() || visible.isEmpty()) return;

        // Turns the screen Y into a row index with the same offset used when drawing: a click 50
        // pixels below listTop with scrollOffset 22 gives relativeY 72 and row 72/22 = 3.
        int relativeY = (int) mouseY - listTop + scrollOffset;
        int index     = relativeY / ITEM_HEIGHT;
        if (index < 0 || index >= visible.size()) return;

        class_6880<class_1887> entry = visible.get(index);
        int maxLevel = entry.comp_349().method_8183();

        // A single-level enchantment not yet on the item is requested at once with level 1; if it
        // is already applied, the picker opens with one button so the remove button can be
        // reached. Multi-level ones always open the picker.
        if (maxLevel == 1) {
            if (isEnchantApplied(entry)) {
                pendingEnchantment = entry;
                pendingMaxLevel    = 1;
            } else {
                onEnchantRequested.accept(new ApplyRequest(entry, 1));
            }
        } else {
            pendingEnchantment = entry;
            pendingMaxLevel    = maxLevel;
        }
    }

    private void onLevelPickerClick(double mouseX, double mouseY) {
        class_310 client = class_310.method_1551();
        class_327 font = client.field_1772;

        // Back button
        if (mouseY >= y + HEADER_H && mouseY < y + 2 * HEADER_H
                && mouseX >= x + PADDING && mouseX < x + PADDING + font.method_1727("< Back") + 4) {
            // The back hit area is the second header strip, from x+PADDING across the label width
            // plus 4 pixels.
            pendingEnchantment = null;
            return;
        }

        // Compute same dynamic layout as rendered
        boolean applied         = isEnchantApplied(pendingEnchantment);
        // These lines repeat renderLevelPicker's layout arithmetic; if either copy changes, the
        // other must change with it or clicks will select the wrong level.
        int removeBtnReserve    = applied ? (REMOVE_BTN_HEIGHT + 6) : 0;
        int listTop             = y + 2 * HEADER_H + 14;
        int listBottom          = y + height - removeBtnReserve - 4;
        int availableH          = listBottom - listTop;
        int dynBtnH             = LEVEL_BTN_HEIGHT;
        int dynGap              = 3;
        int neededH             = pendingMaxLevel * (LEVEL_BTN_HEIGHT + 3) - 3;
        if (neededH > availableH) {
            dynGap  = Math.max(1, availableH / pendingMaxLevel - LEVEL_BTN_HEIGHT);
            dynBtnH = Math.max(12, (availableH - dynGap * (pendingMaxLevel - 1)) / pendingMaxLevel);
        }

        // Remove button (only visible for already-applied enchants)
        if (applied) {
            // Remove is tested before the level buttons, and clearing pendingEnchantment
            // afterwards returns to the list.
            int removeBtnY = y + height - REMOVE_BTN_HEIGHT - 4;
            if (mouseX >= x + PADDING && mouseX < x + width - PADDING
                    && mouseY >= removeBtnY && mouseY < removeBtnY + REMOVE_BTN_HEIGHT) {
                onEnchantRemoved.accept(pendingEnchantment);
                pendingEnchantment = null;
                return;
            }
        }

        int btnY = listTop;
        for (int lvl = 1; lvl <= pendingMaxLevel; lvl++) {
            if (mouseX >= x + PADDING && mouseX < x + width - PADDING
                    && mouseY >= btnY && mouseY < btnY + dynBtnH) {
                // The chosen level is lvl, counted from 1 at the top button; the picker closes
                // after the request.
                onEnchantRequested.accept(new ApplyRequest(pendingEnchantment, lvl));
                pendingEnchantment = null;
                return;
            }
            btnY += dynBtnH + dynGap;
        }
    }

    public void onScroll(double verticalAmount) {
        // Scrolling is ignored while collapsed or in the picker, neither of which scrolls.
        if (collapsed || pendingEnchantment != null) return;
        List<class_6880<class_1887>> visible = getVisibleEnchantments();
        int listH     = height - HEADER_H;
        // maxScroll is the overflow height, 0 when all rows fit. A positive amount scrolls up: a
        // step of 1.0 subtracts 22 pixels, and the result is clamped to 0..maxScroll, which is 71
        // for 220 pixels of rows in a 149-pixel list.
        int maxScroll = Math.max(0, visible.size() * ITEM_HEIGHT - listH);
        scrollOffset  = (int) Math.max(0, Math.min(maxScroll,
                scrollOffset - verticalAmount * ITEM_HEIGHT));
    }

    // ── Utils ──────────────────────────────────────────────────────────────────

    private static String toRoman(int n) {
        // Spells 1 to 10 as Roman numerals and any other number, including 0 or negatives, as
        // decimal digits.
        return switch (n) {
            case 1  -> "I";
            case 2  -> "II";
            case 3  -> "III";
            case 4  -> "IV";
            case 5  -> "V";
            case 6  -> "VI";
            case 7  -> "VII";
            case 8  -> "VIII";
            case 9  -> "IX";
            case 10 -> "X";
            default -> String.valueOf(n);
        };
    }
}

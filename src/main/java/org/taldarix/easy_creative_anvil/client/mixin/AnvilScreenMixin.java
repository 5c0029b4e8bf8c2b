package org.taldarix.easy_creative_anvil.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_465;
import net.minecraft.class_471;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.lwjgl.glfw.GLFW;
import org.taldarix.easy_creative_anvil.ModItems;
import org.taldarix.easy_creative_anvil.client.AnvilScreenState;
import org.taldarix.easy_creative_anvil.client.screen.EnchantmentBrowserWidget;
import org.taldarix.easy_creative_anvil.network.GiveEnchantedItemPayload;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class AnvilScreenMixin {

    @Unique
    private boolean easy_creative_anvil$wasMouseDown = false;

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void easy_creative_anvil$onInit(CallbackInfo ci) {
        if (!easy_creative_anvil$isAnvilScreen()) return;
        if (!easy_creative_anvil$isPlayerCreative()) return;
        // The saved stacks are cleared too, so a new screen never restores items from an earlier
        // one.
        AnvilScreenState.enchantBrowser = null;
        AnvilScreenState.lastTrackedItem = class_1799.field_8037;
        AnvilScreenState.lastTrackedBook = false;
        AnvilScreenState.savedInputItem = class_1799.field_8037;
        AnvilScreenState.savedEnchantedBook = class_1799.field_8037;
        easy_creative_anvil$wasMouseDown = false;
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void easy_creative_anvil$onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!easy_creative_anvil$isAnvilScreen()) return;
        if (!easy_creative_anvil$isPlayerCreative()) return;

        HandledScreenAccessor accessor = (HandledScreenAccessor)(Object) this;
        class_310 client = class_310.method_1551();

        int guiRight = accessor.easy_creative_anvil$getX() + accessor.easy_creative_anvil$getBackgroundWidth();
        int guiTop = accessor.easy_creative_anvil$getY();

        // Keep the browser inside the screen by clamping/shrinking to available space.
        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();

        // Example: with guiRight 302, panelX is 306. On a 427-wide screen that leaves 427 - 306 -
        // 2 = 119, so panelW is 119. The 80 floor can push a narrow screen's panel past the edge.
        int panelX = guiRight + 4;
        int panelY = Math.max(2, guiTop);

        int panelW = Math.min(EnchantmentBrowserWidget.PANEL_WIDTH, Math.max(80, screenW - panelX - 2));
        // The height is capped at 166 and floored at 60. With screenH 240 and guiTop 37, 240 - 37
        // - 2 = 201, so panelH is 166.
        int panelH = Math.max(60, Math.min(EnchantmentBrowserWidget.PANEL_HEIGHT, screenH - panelY - 2));

        // Only show browser for Command Enchantment Book or Enchanted Book,
        // and only if there is an input item.
        boolean commandBookPresent = easy_creative_anvil$isCommandBookInSlot();
        boolean enchantedBookPresent = easy_creative_anvil$isEnchantedBookInSlot();
        boolean hasInput = !easy_creative_anvil$getInputItem().method_7960();

        if ((commandBookPresent || enchantedBookPresent) && hasInput) {
            // The widget is created once and kept while the conditions hold. Removing the book or
            // the input discards it along with its scroll and search state.
            if (AnvilScreenState.enchantBrowser == null) {
                AnvilScreenState.enchantBrowser = new EnchantmentBrowserWidget(
                    panelX, panelY, panelW, panelH,
                    (class_471)(Object) this,
                    request -> easy_creative_anvil$applyEnchantment(request.enchantment(), request.level()),
                    enchantment -> easy_creative_anvil$removeEnchantment(enchantment)
                );
            }
            AnvilScreenState.lastTrackedBook = true;
        } else {
            AnvilScreenState.enchantBrowser = null;
            AnvilScreenState.lastTrackedBook = false;
        }

        if (AnvilScreenState.enchantBrowser == null) return;

        // Keep the browser positioned to the right of the GUI and on-screen.
        AnvilScreenState.enchantBrowser.setX(panelX);
        AnvilScreenState.enchantBrowser.setY(panelY);
        AnvilScreenState.enchantBrowser.setSize(panelW, panelH);

        // Display input item preview with existing enchants overlaid so they read consistently.
        class_1799 inputItem = easy_creative_anvil$getInputItem();
        class_1799 displayItem = easy_creative_anvil$buildDisplayItem(inputItem);

        // The browser is updated only when the preview changes. The stored copy keeps the next
        // frame's comparison independent of this stack.
        if (!class_1799.method_7973(displayItem, AnvilScreenState.lastTrackedItem)) {
            AnvilScreenState.lastTrackedItem = displayItem.method_7972();
            AnvilScreenState.enchantBrowser.updateItem(displayItem);
        }

        AnvilScreenState.enchantBrowser.method_25394(context, mouseX, mouseY, delta);

        // Mouse-click tracking for search bar / enchant clicks.
        long window = client.method_22683().method_4490();
        // The button is polled each frame. Acting only on the rising edge turns a held press into
        // a single click.
        boolean isMouseDown = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        if (isMouseDown && !easy_creative_anvil$wasMouseDown) {
            // Presses that land outside the panel are left to the normal screen handling.
            if (AnvilScreenState.enchantBrowser.isMouseOver(mouseX, mouseY)) {
                AnvilScreenState.enchantBrowser.onClick(mouseX, mouseY);
            }
        }
        easy_creative_anvil$wasMouseDown = isMouseDown;
    }

    // Intercept clicks on the output slot (slot 2) and convert the anvil output
    // into a give-item packet, then restore the input and book slots.
    @Inject(method = "method_2383", at = @At("HEAD"), cancellable = true)
    private void easy_creative_anvil$onSlotClick(
        class_1735 slot,
        int slotId,
        int button,
        class_1713 actionType,
        CallbackInfo ci
    ) {
        if (!easy_creative_anvil$isAnvilScreen()) return;
        if (!easy_creative_anvil$isPlayerCreative()) return;
        if (slot == null) return;

        class_465<?> self = (class_465<?>)(Object) this;
        var handler = self.method_17577();
        if (handler == null) return;

        // Check if the clicked slot is the output slot (slot index 2)
        int slotIndex = handler.field_7761.indexOf(slot);
        // Clicks on any other slot fall through to the normal handler.
        if (slotIndex != 2) return;

        // Only intercept if there's actually an output item
        class_1799 outputStack = slot.method_7677();
        if (outputStack.method_7960()) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        // Send the give-item packet
        ClientPlayNetworking.send(new GiveEnchantedItemPayload(outputStack.method_7972()));

        // Restore the original input item (slot 0)
        if (!AnvilScreenState.savedInputItem.method_7960()) {
            // This only happens after a browser enchant saved the input. The saved input is
            // cleared here, so the next item's first enchant saves that item instead.
            handler.field_7761.get(0).method_53512(AnvilScreenState.savedInputItem.method_7972());
            AnvilScreenState.savedInputItem = class_1799.field_8037;
        }

        // Put the book back in slot 1 (the saved enchanted book, or a fresh command book)
        class_1799 bookToRestore = AnvilScreenState.savedEnchantedBook.method_7960()
            ? new class_1799(ModItems.COMMAND_ENCHANTMENT_BOOK)
            : AnvilScreenState.savedEnchantedBook.method_7972();
        handler.field_7761.get(1).method_53512(bookToRestore);

        // Clear the output slot
        handler.field_7761.get(2).method_53512(class_1799.field_8037);

        // Reset tracking state
        AnvilScreenState.lastTrackedItem = class_1799.field_8037;

        // Cancel the normal slot click
        ci.cancel();
    }

    @Inject(method = "method_25401", at = @At("HEAD"), cancellable = true)
    private void easy_creative_anvil$onMouseScrolled(double mouseX, double mouseY, double horizontal, double vertical, CallbackInfoReturnable<Boolean> cir) {
        if (!easy_creative_anvil$isAnvilScreen()) return;
        // Scrolling is consumed only over the browser. Elsewhere the screen handles it normally.
        if (easy_creative_anvil$isPlayerCreative() && AnvilScreenState.enchantBrowser != null) {
            if (AnvilScreenState.enchantBrowser.isMouseOver(mouseX, mouseY)) {
                AnvilScreenState.enchantBrowser.onScroll(vertical);
                cir.setReturnValue(true);
            }
        }
    }

    @Unique
    private boolean easy_creative_anvil$isAnvilScreen() {
        return (Object) this instanceof class_471;
    }

    @Unique
    private boolean easy_creative_anvil$isPlayerCreative() {
        class_310 client = class_310.method_1551();
        // With no interaction manager the player is treated as not creative, which disables every
        // hook.
        if (client.field_1761 == null) return false;
        return client.field_1761.method_2920() == class_1934.field_9220;
    }

    @Unique
    private boolean easy_creative_anvil$isCommandBookInSlot() {
        class_1799 stack = easy_creative_anvil$getSlot1Stack();
        return stack.method_31574(ModItems.COMMAND_ENCHANTMENT_BOOK);
    }

    @Unique
    private boolean easy_creative_anvil$isEnchantedBookInSlot() {
        class_1799 stack = easy_creative_anvil$getSlot1Stack();
        return stack.method_31574(class_1802.field_8598);
    }

    @Unique
    private class_1799 easy_creative_anvil$getSlot1Stack() {
        class_465<?> self = (class_465<?>)(Object) this;
        var handler = self.method_17577();
        // When the handler is missing or has fewer than two slots, this reports empty instead of
        // throwing.
        if (handler == null || handler.field_7761.size() < 2) return class_1799.field_8037;
        return handler.field_7761.get(1).method_7677();
    }

    @Unique
    private class_1799 easy_creative_anvil$getInputItem() {
        class_465<?> self = (class_465<?>)(Object) this;
        var handler = self.method_17577();
        if (handler == null || handler.field_7761.isEmpty()) return class_1799.field_8037;
        return handler.field_7761.get(0).method_7677();
    }

    @Unique
    private class_1799 easy_creative_anvil$buildDisplayItem(class_1799 inputItem) {
        // An empty input gives an empty preview. When the book holds no enchantments, the plain
        // copy is returned.
        if (inputItem.method_7960()) return class_1799.field_8037;
        class_1799 display = inputItem.method_7972();
        class_9304 current = easy_creative_anvil$getCurrentStoredEnchants();
        if (!current.method_57543()) {
            // The book's stored enchantments are overlaid on the input's own into a fresh value
            // that is set on the preview copy, leaving the real input untouched.
            class_9304.class_9305 builder = new class_9304.class_9305(display.method_58695(class_9334.field_49633, class_9304.field_49385));
            current.method_57534().forEach(entry -> builder.method_57550(entry, current.method_57536(entry)));
            // Apply to the item's enchantments component
            display.method_57379(class_9334.field_49633, builder.method_57549());
        }
        return display;
    }

    @Unique
    private class_9304 easy_creative_anvil$getCurrentStoredEnchants() {
        class_1799 slot1 = easy_creative_anvil$getSlot1Stack();
        // If slot 1 holds no stored enchantments, the default value is returned, so callers never
        // see null.
        return slot1.method_58695(class_9334.field_49643, class_9304.field_49385);
    }

    @Unique
    private void easy_creative_anvil$applyEnchantment(class_6880<class_1887> enchantment, int level) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1761 == null) return;

        class_1799 input = easy_creative_anvil$getInputItem();
        if (input.method_7960()) return;

        // Save the original input item on first enchant application
        if (AnvilScreenState.savedInputItem.method_7960()) {
            AnvilScreenState.savedInputItem = input.method_7972();
        }

        class_9304 current = easy_creative_anvil$getCurrentStoredEnchants();

        // The builder starts from the book's current enchantments, so earlier picks are kept
        // alongside the new one.
        class_9304.class_9305 builder = new class_9304.class_9305(current);
        builder.method_57550(enchantment, level);

        easy_creative_anvil$swapToEnchantedBook(builder.method_57549());
        client.field_1724.method_5783(
            class_3417.field_15119,
            1.0f, 1.0f
        );
    }

    @Unique
    private void easy_creative_anvil$removeEnchantment(class_6880<class_1887> enchantment) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1761 == null) return;

        class_1799 input = easy_creative_anvil$getInputItem();
        if (input.method_7960()) return;

        class_9304 current = easy_creative_anvil$getCurrentStoredEnchants();
        class_9304.class_9305 builder = new class_9304.class_9305(current);
        // A level of 0 drops the enchantment from the builder
        builder.method_57547(enchantment, 0);
        class_9304 updated = builder.method_57549();

        // Removing the last enchantment brings back the command book instead of leaving an
        // enchanted book with nothing stored.
        if (updated.method_57543()) {
            easy_creative_anvil$restoreCommandBook();
        } else {
            easy_creative_anvil$swapToEnchantedBook(updated);
        }

        client.field_1724.method_5783(
            class_3417.field_40971,
            1.0f, 1.0f
        );
    }

    @Unique
    private void easy_creative_anvil$swapToEnchantedBook(class_9304 enchants) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1761 == null) return;

        class_465<?> self = (class_465<?>)(Object) this;
        var handler = self.method_17577();
        if (handler == null || handler.field_7761.size() < 2) return;

        // The saved copy and the slot contents are built from this one stack, so a later take
        // restores exactly what is shown.
        class_1799 enchantedBook = new class_1799(class_1802.field_8598);
        enchantedBook.method_57379(class_9334.field_49643, enchants);

        // Save the enchanted book so we can restore it when taking the output
        AnvilScreenState.savedEnchantedBook = enchantedBook.method_7972();

        // Set the book in slot 1 locally. A creative slot action would address the player's own
        // inventory, not the anvil; the take sends the output through the give-item payload.
        handler.field_7761.get(1).method_53512(enchantedBook);

        // Force reset tracking so the input preview refreshes next frame
        AnvilScreenState.lastTrackedItem = class_1799.field_8037;
    }

    @Unique
    private void easy_creative_anvil$restoreCommandBook() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1761 == null) return;

        class_465<?> self = (class_465<?>)(Object) this;
        var handler = self.method_17577();
        if (handler == null || handler.field_7761.size() < 2) return;

        handler.field_7761.get(1).method_53512(new class_1799(ModItems.COMMAND_ENCHANTMENT_BOOK));

        // Force reset tracking
        AnvilScreenState.savedEnchantedBook = class_1799.field_8037;
        AnvilScreenState.lastTrackedItem = class_1799.field_8037;
    }
}

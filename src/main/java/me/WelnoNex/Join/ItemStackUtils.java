/*
 * Converts an inventory to Base64 text and back. toBase64 writes the slot count, then each slot's
 * item in slot order, through a Bukkit object stream. fromBase64 reads that count first to create
 * a window of that size, then reads back the same number of items in the same order. The two
 * methods must stay in step, because the leading count decides how many objects are read.
 */
package me.WelnoNex.Join;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

public class ItemStackUtils {
    public static String toBase64(Inventory inventory) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream)) {
            dataOutput.writeInt(inventory.getSize());
            for (int i = 0; i < inventory.getSize(); i++) {
                // Empty slots are written as null and read back as null, so every slot keeps its
                // position.
                dataOutput.writeObject(inventory.getItem(i));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The bytes are taken only after the try block has closed the stream, which flushes its
        // buffered data into outputStream.
        return Base64.getEncoder().encodeToString(outputStream.toByteArray());
    }

    public static Inventory fromBase64(String data, String title) throws IOException {
        if (data == null) {
            // Nothing saved yet: an empty window.
            return Bukkit.getServer().createInventory(null, 9, title);
        }
        try (BukkitObjectInputStream dataInput = new BukkitObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            Inventory inventory = Bukkit.getServer().createInventory(null, dataInput.readInt(), title);
            for (int i = 0; i < inventory.getSize(); i++) {
                inventory.setItem(i, (ItemStack) dataInput.readObject());
            }
            return inventory;
        } catch (ClassNotFoundException | IllegalArgumentException e) {
            // Text that is not valid Base64, a size that createInventory refuses, or an unknown
            // class each leave this method as an IOException.
            throw new IOException(e);
        }
    }
}

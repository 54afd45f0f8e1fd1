package org.bukkit.command;

/** Stand-in for the Bukkit API's CommandSender: who typed a command and gets the answers. */
public interface CommandSender {
    void sendMessage(String message);
}

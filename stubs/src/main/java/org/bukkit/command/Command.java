package org.bukkit.command;

/** Stand-in for the Bukkit API's plug-in command: one that plugin.yml declares, run by its executor. */
public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false, the sender is sent the usage. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor.onCommand(sender, this, label, args)) {
            return true;
        }
        sender.sendMessage(usage.replace("<command>", label));
        return false;
    }
}

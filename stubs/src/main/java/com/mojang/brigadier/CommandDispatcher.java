// Stand-in for Brigadier's CommandDispatcher: walks literal and argument nodes and runs the command reached.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public List<String> getCommands() {
        return root.children.stream().map(child -> child.name).toList();
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> next = null;
            // Takes the first fitting child in registration order, so an argument node listed
            // before a matching literal wins here; Brigadier prefers the literal.
            for (ArgumentBuilder<S> child : node.children) {
                if (!child.requirement.test(source)) continue;
                if (child.type == null && child.name.equals(word)) next = child;
                if (child.type != null) {
                    arguments.put(child.name, child.type.parse(word));
                    next = child;
                }
                if (next != null) break;
            }
            if (next == null) throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command");
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.run(new CommandContext<>(source, arguments));
    }
}

// Stand-in for NeoForge's ModConfigSpec: boolean values in sections, with comments, kept in a TOML file by night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {
	private final Map<List<String>, String> comments;
	private final List<BooleanValue> values;

	private ModConfigSpec(Map<List<String>, String> comments, List<BooleanValue> values) {
		this.comments = comments;
		this.values = values;
	}

	/** Writes each value the file lacks, or holds as no boolean, with its default, and every comment; then reads the values. */
	public void load(Path file) {
		try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build()) {
			config.load();
			for (BooleanValue value : values) {
				if (!(config.get(value.path) instanceof Boolean))
					config.set(value.path, value.defaultValue);
				value.value = config.get(value.path);
			}
			comments.forEach(config::setComment);
			config.save();
		}
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final Map<List<String>, String> comments = new LinkedHashMap<>();
		private final List<BooleanValue> values = new ArrayList<>();
		private String comment;

		/** The comment for the next section pushed or value defined. */
		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public Builder push(String name) {
			path.add(name);
			takeComment(path);
			return this;
		}

		public Builder pop() {
			// Popping with nothing pushed throws IndexOutOfBoundsException here; NeoForge's
			// builder throws IllegalArgumentException.
			path.remove(path.size() - 1);
			return this;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			BooleanValue value = new BooleanValue(new ArrayList<>(path), defaultValue);
			value.path.add(name);
			takeComment(value.path);
			values.add(value);
			return value;
		}

		private void takeComment(List<String> at) {
			if (comment != null)
				comments.put(List.copyOf(at), comment);
			comment = null;
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(comments, values);
		}
	}

	public static class BooleanValue {
		private final List<String> path;
		private final boolean defaultValue;
		private Boolean value;

		private BooleanValue(List<String> path, boolean defaultValue) {
			this.path = path;
			this.defaultValue = defaultValue;
		}

		public boolean get() {
			if (value == null)
				throw new IllegalStateException("Cannot get config value " + String.join(".", path) + " before the config is loaded");
			return value;
		}
	}
}

package app.replay.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.foundation.BackgroundElement;
import androidx.compose.ui.layout.LayoutIdElement;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;

/** The example app's one screen: a text, an input, a web page and a Compose view (the stand-in) holding a red box. */
public class ExampleActivity extends Activity {
    EditText input;
    WebView page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText("Hello, replay");
        screen.addView(title);

        input = new EditText(this);
        input.setHint("Your name");
        screen.addView(input);

        page = new WebView(this);
        screen.addView(page, new LinearLayout.LayoutParams(300, 100));

        AndroidComposeView compose = new AndroidComposeView(this);
        LayoutNode root = compose.getRoot();
        root.place(0, 0, 200, 100);
        LayoutNode box = new LayoutNode();
        box.place(10, 10, 80, 80);
        box.setModifiers(new LayoutIdElement("box"), new BackgroundElement(Color.RED));
        root.addChild(box);
        // As in an app, the compose view fills the view that holds it (there a ComposeView).
        FrameLayout holder = new FrameLayout(this);
        holder.addView(compose, new FrameLayout.LayoutParams(200, 100));
        screen.addView(holder, new LinearLayout.LayoutParams(200, 100));

        setContentView(screen);
    }
}

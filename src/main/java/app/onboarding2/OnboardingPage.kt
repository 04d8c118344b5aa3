/*
 * Builds the page lambda a pager calls with each page index, drawing that PageContent entry's icon
 * in a coloured circle above its centred title and subtitle. The index reads the list directly, so
 * the pager's page count must not exceed pages.size, or pages[index] throws
 * IndexOutOfBoundsException. Title and subtitle hold string resource ids that stringResource
 * resolves in the current locale.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.Tokens

// Pager page content: icon in a circle, title and subtitle of the page at the given index.
internal fun onboardingPage(pages: List<PageContent>): @Composable PagerScope.(Int) -> Unit = { index ->
    val page = pages[index]
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Clip comes before background so the fill takes the circle shape, giving a 128 dp disc
        // with the 60 dp icon centred in it.
        Box(
            modifier = Modifier.size(128.dp).clip(CircleShape).background(page.color),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and read only the texts.
            Icon(
                imageVector = page.icon,
                contentDescription = null,
                modifier = Modifier.size(60.dp),
                tint = page.iconTint
            )
        }
        // The 44 dp gap separates the circle from the title; the smaller 16 dp gap below binds
        // title and subtitle as one block.
        Spacer(modifier = Modifier.height(44.dp))
        Text(
            text = stringResource(page.title),
            style = MaterialTheme.typography.headlineMedium.copy(
                color = Tokens.Champagne,
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The 26 sp line height spaces wrapped subtitle lines more openly than the default
        // bodyLarge style.
        Text(
            text = stringResource(page.subtitle),
            style = MaterialTheme.typography.bodyLarge.copy(
                color = Tokens.TextSecondary,
                lineHeight = 26.sp
            ),
            textAlign = TextAlign.Center
        )
    }
}
